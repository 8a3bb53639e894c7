package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionUtils;

/**
 * The "floor" function which returns the closest smaller or equal number of the
 * given number.
 * 
 */
public class FloorFunction extends Function {

	@Override
	public String getName() {
		return "floor";
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { Number.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		Number n = (Number) params[0];
		// Rounds toward negative infinity, so -2.5 becomes -3.0 and 2.9 becomes 2.0, before
		// FunctionUtils.cast decides the returned type.
		double floor = Math.floor(n.doubleValue());
		return FunctionUtils.cast(floor);
	}

}
