package com.valrito.common.solver.function.std;

/**
 * The "ne" function which returns true if parameters are not equal by the
 * {@link Object#equals(Object)} method.</br>
 * If the parameters are {@link Number}s, the comparison are made on the
 * {@link Number#doubleValue()} of them.
 * 
 */
public class NeFunction extends NullableComparisonFunction {

	@Override
	public String getName() {
		return "ne";
	}

	@Override
	protected boolean analyse(boolean equal) {
		// Both overloads invert eq's tests, so for the same operands ne returns the opposite of
		// eq.
		return !equal;
	}

	@Override
	protected boolean analyse(int res) {
		return res != 0;
	}

}
