package com.valrito.common.solver.function.std;

/**
 * The "le" function which returns true if the
 * {@link Comparable#compareTo(Object)} method returns a number less or equal
 * than zero.
 * 
 */
public class LeFunction extends ComparisonFunction {

	@Override
	public String getName() {
		return "le";
	}

	@Override
	protected boolean analyse(int res) {
		// Zero means equal, so equal operands also yield true.
		return res <= 0;
	}

}
