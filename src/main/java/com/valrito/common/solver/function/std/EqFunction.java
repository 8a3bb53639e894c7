package com.valrito.common.solver.function.std;

/**
 * The "eq" function which returns true if parameters are equal by the
 * {@link Object#equals(Object)} method.</br>
 * If the parameters are {@link Number}s, the comparison are made on the
 * {@link Number#doubleValue()} of them.
 * 
 */
public class EqFunction extends NullableComparisonFunction {

	@Override
	public String getName() {
		return "eq";
	}

	/**
	 * This overload receives a plain equality result, while the int overload receives a compareTo
	 * result.
	 */
	@Override
	protected boolean analyse(boolean equal) {
		return equal;
	}

	@Override
	protected boolean analyse(int res) {
		return res == 0;
	}

}
