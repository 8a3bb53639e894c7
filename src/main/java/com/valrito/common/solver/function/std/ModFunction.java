package com.valrito.common.solver.function.std;

import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "mod" function which divides the first operand with the second one and
 * returns the rest.
 * 
 */
public class ModFunction extends ArithmeticOperatorFunction {

	@Override
	public String getName() {
		return "mod";
	}

	@Override
	protected double operate(double n1, double n2)
			throws FunctionExecutionException {
		// The remainder keeps the dividend's sign, so -7 mod 3 gives -1. A divisor of 0 gives NaN.
		return n1 % n2;
	}

}
