/*
 * Returns the character count of a nullable string parameter, treating null as length zero.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "length" function which returns the length of the given string parameter.
 * 
 */
public class LengthFunction extends Function {

	@Override
	public String getName() {
		return "length";
	}

	@Override
	protected int getMinParamCount() {
		return 1;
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
		if (s == null) {
			return 0;
		}
		// String.length counts UTF-16 code units, so a character outside the Basic Multilingual
		// Plane counts as 2.
		return s.length();
	}

}
