package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionUtils;

/**
 * The "ceil" function which returns the closest larger or equal number of the
 * given number.
 * 
 */
public class CeilFunction extends Function {

	@Override
	public String getName() {
		return "ceil";
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { Number.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		Number n = (Number) params[0];
		// Rounds toward positive infinity, so -2.5 becomes -2.0 and 2.1 becomes 3.0, before
		// FunctionUtils.cast decides the returned type.
		double ceil = Math.ceil(n.doubleValue());
		return FunctionUtils.cast(ceil);
	}

}
