package com.valrito.common.solver.function.std;

/**
 * The "gt" function which returns true if the {@link Comparable#compareTo(Object)} method
 * returns a number greater than zero.
 * 
 */
public class GtFunction extends ComparisonFunction {

	@Override
	public String getName() {
		return "gt";
	}

	@Override
	protected boolean analyse(int res) {
		// Equal operands give zero and therefore false.
		return res > 0;
	}

}
