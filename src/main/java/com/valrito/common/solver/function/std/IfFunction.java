/*
 * Picks its second or third parameter by the Boolean first parameter, and reports through
 * shouldSolveParam that only the picked branch needs solving once the condition is a Boolean.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "if" function which returns the second or third parameter depending on
 * the first parameter which is a boolean.
 * 
 */
public class IfFunction extends Function {

	@Override
	public String getName() {
		return "if";
	}

	@Override
	public boolean shouldSolveParam(int i, Object[] params) {
		if (i > 0 && params[0] instanceof Boolean) {
			// A true condition needs only index 1 and a false one only index 2; otherwise the
			// inherited rule applies.
			return ((Boolean) params[0]).booleanValue() ? i == 1 : i == 2;
		}
		return super.shouldSolveParam(i, params);
	}

	@Override
	protected int getParamCount() {
		return 3;
	}

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { Boolean.class };
	}

	@Override
	protected boolean isNullable(int i) {
		return i == 1 || i == 2;
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		if ((Boolean) params[0]) {
			return params[1];
		} else {
			return params[2];
		}
	}

}
