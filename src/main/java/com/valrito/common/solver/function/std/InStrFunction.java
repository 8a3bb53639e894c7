package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "instr" function which searches for the first occurrence of the substring
 * in the string passed as parameter from an offset.
 * 
 */
public class InStrFunction extends Function {

	@Override
	public String getName() {
		return "instr";
	}

	@Override
	protected int getMinParamCount() {
		return 2;
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { String.class, String.class, Long.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		String s = (String) params[0];
		String search = (String) params[1];
		// The offset defaults to 0. A negative offset searches from the start, and -1 means the
		// substring was not found.
		long from = params.length == 3 ? (Long) params[2] : 0;
		return s.indexOf(search, (int) from);
	}

}
