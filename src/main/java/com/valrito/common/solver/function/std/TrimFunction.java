/*
 * Function registered under the name "trim" that takes one String parameter and returns it without
 * leading and trailing whitespace, as String.trim does.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "trim" function which returns the given string parameter trimmed.
 * 
 */
public class TrimFunction extends Function {

	@Override
	public String getName() {
		return "trim";
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { String.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		// The cast assumes a String, the only class that getParamsClass declares.
		return ((String) params[0]).trim();
	}

}
