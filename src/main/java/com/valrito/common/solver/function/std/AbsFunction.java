/*
 * Returns the absolute value of its one Number parameter, computed on its double value and passed
 * through FunctionUtils.cast.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionUtils;

/**
 * The "abs" function which returns the absolute value of the given number.
 */
public class AbsFunction extends Function {

	@Override
	public String getName() {
		return "abs";
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { Number.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		Number n = (Number) params[0];
		// A Long or Integer is also computed as a double, so -7 becomes 7.0 before the cast.
		double abs = Math.abs(n.doubleValue());
		return FunctionUtils.cast(abs);
	}

}
