package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "is_null" function which returns true if the given parameter is null.
 * 
 */
public class IsNullFunction extends Function {

	@Override
	public String getName() {
		return "is_null";
	}

	@Override
	protected int getParamCount() {
		return 1;
	}

	@Override
	protected boolean isNullable(int i) {
		return true;
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		return params[0] == null;
	}

}
