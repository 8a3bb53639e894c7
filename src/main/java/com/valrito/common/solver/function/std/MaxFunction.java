package com.valrito.common.solver.function.std;

/**
 * The "max" function computes the maximum of a list of {@link Number}.
 * 
 */
public class MaxFunction extends ExtremaFunction {

	@Override
	public String getName() {
		return "max";
	}

	@Override
	protected double compare(double n1, double n2) {
		// Math.max returns NaN if either value is NaN, so one NaN wins.
		return Math.max(n1, n2);
	}

}
