package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "instr_last" function which searches for the last occurrence of the
 * substring in the string passed as parameter from an offset.
 * 
 */
public class InStrLastFunction extends Function {

	@Override
	public String getName() {
		return "instr_last";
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
		// without an offset, search backwards from the end of the string
		long from = params.length == 3 ? (Long) params[2] : s.length();
		// Returns -1 when the substring is absent. An offset past the end acts as the end, and a
		// negative offset always gives -1.
		return s.lastIndexOf(search, (int) from);
	}

}
