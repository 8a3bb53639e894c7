package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "upper" function which returns the given string parameter in upper case.
 * 
 */
public class UpperFunction extends Function {

	@Override
	public String getName() {
		return "upper";
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { String.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		return ((String) params[0]).toUpperCase();
	}

}
