package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionExecutionException;
import com.valrito.common.solver.function.FunctionUtils;

/**
 * A {@link Function} that takes two arguments which are Numbers. <br>
 * And returns a double.
 * 
 */
public abstract class ArithmeticOperatorFunction extends Function {

	@Override
	protected Class<?>[] getParamsClass() {
		return new Class<?>[] { Number.class, Number.class };
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		Number n1 = (Number) params[0];
		Number n2 = (Number) params[1];
		// Both operands are widened to double before operating. For example, 7 and 2 reach div as
		// 7.0 and 2.0, giving 3.5.
		double res = operate(n1.doubleValue(), n2.doubleValue());
		return FunctionUtils.cast(res);
	}

	/**
	 * Invoke the {@link Function} on the two arguments.
	 * 
	 * @param n1
	 *            first number value
	 * @param n2
	 *            second number value
	 * @return the result of the operation.
	 * @throws FunctionExecutionException
	 *             on error.
	 */
	protected abstract double operate(double n1, double n2)
			throws FunctionExecutionException;

}
