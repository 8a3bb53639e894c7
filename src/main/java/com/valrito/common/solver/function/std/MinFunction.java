package com.valrito.common.solver.function.std;

/**
 * The "min" function computes the minimum of a list of {@link Number}.
 * 
 */
public class MinFunction extends ExtremaFunction {

	@Override
	public String getName() {
		return "min";
	}

	@Override
	protected double compare(double n1, double n2) {
		// Math.min returns NaN if either value is NaN, so one NaN wins.
		return Math.min(n1, n2);
	}

}
