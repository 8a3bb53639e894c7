package com.valrito.common.solver.function.std;

/**
 * The "ge" function which returns true if the {@link Comparable#compareTo(Object)} method
 * returns a number greater or equal than zero.
 * 
 */
public class GeFunction extends ComparisonFunction {

	@Override
	public String getName() {
		return "ge";
	}

	@Override
	protected boolean analyse(int res) {
		// Zero means equal, so equal operands also yield true.
		return res >= 0;
	}

}
