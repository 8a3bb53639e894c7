package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "lower" function which returns the given string parameter in lower case.
 * 
 */
public class LowerFunction extends Function {

	@Override
	public String getName() {
		return "lower";
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { String.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		return ((String) params[0]).toLowerCase();
	}

}
