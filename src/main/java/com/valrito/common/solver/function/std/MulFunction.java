package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "mul" function which multiplies the first operand with the second one.
 * 
 */
public class MulFunction extends ArithmeticOperatorFunction {

	@Override
	public String getName() {
		return "mul";
	}

	@Override
	protected double operate(double n1, double n2)
			throws FunctionExecutionException {
		// The product is computed in double, so large long products lose precision instead of
		// overflowing.
		return n1 * n2;
	}

}
