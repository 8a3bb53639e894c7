package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "empty" function which returns true if the given string parameter is null
 * or blank (only whitespace).
 * 
 */
public class EmptyFunction extends Function {

	@Override
	public String getName() {
		return "empty";
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { String.class };
	}

	@Override
	protected boolean isNullable(int i) {
		return true;
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		String s = (String) params[0];
		// Null counts as empty. trim strips leading and trailing characters up to space, so a
		// string of only spaces is empty.
		return s == null || s.trim().length() == 0;
	}

}
