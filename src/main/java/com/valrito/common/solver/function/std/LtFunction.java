package com.valrito.common.solver.function.std;

/**
 * The "lt" function which returns true if the
 * {@link Comparable#compareTo(Object)} method returns a number less than zero.
 * 
 */
public class LtFunction extends ComparisonFunction {

	@Override
	public String getName() {
		return "lt";
	}

	@Override
	protected boolean analyse(int res) {
		// Equal operands compare as zero and so yield false.
		return res < 0;
	}

}
