package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * A {@link Function} that takes two Boolean as parameter.
 * 
 */
public abstract class BinaryOperatorFunction extends Function {

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { Boolean.class, Boolean.class };
	}

	@Override
	public boolean shouldSolveParam(int i, Object[] params) {
		// The second operand is evaluated only when the first differs from the discriminating
		// value. For and, a false first operand leaves it unsolved.
		if (i == 1 && params[0] instanceof Boolean) {
			return ((Boolean) params[0]).booleanValue() != discriminatingFirstParam();
		}
		return super.shouldSolveParam(i, params);
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		// A first operand equal to the discriminating value is returned as is, without reading the
		// second operand that shouldSolveParam left unevaluated.
		if (params[0] instanceof Boolean
				&& ((Boolean) params[0]).booleanValue() == discriminatingFirstParam()) {
			return params[0];
		}
		return operate((Boolean) params[0], (Boolean) params[1]);
	}

	/**
	 * Indicates which value of the first parameter should be discriminating.
	 * 
	 * @return the value
	 */
	protected abstract boolean discriminatingFirstParam();

	/**
	 * Operates the function.
	 * 
	 * @param b1
	 *            first parameter
	 * @param b2
	 *            second parameter
	 * @return the result
	 */
	protected abstract Boolean operate(boolean b1, boolean b2);

}
