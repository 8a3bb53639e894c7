package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "concat" function which returns the string value of its first parameter
 * followed by that of the second one.
 * 
 */
public class ConcatFunction extends Function {

	@Override
	public String getName() {
		return "concat";
	}

	@Override
	protected int getParamCount() {
		return 2;
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		return String.valueOf(params[0]) + String.valueOf(params[1]);
	}

}
