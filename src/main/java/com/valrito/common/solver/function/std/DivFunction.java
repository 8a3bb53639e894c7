package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "div" function which divides the first operand with the second one.
 * 
 */
public class DivFunction extends ArithmeticOperatorFunction {

	@Override
	public String getName() {
		return "div";
	}

	@Override
	protected double operate(double n1, double n2)
			throws FunctionExecutionException {
		// The check compares raw bits, so it matches 0.0 exactly. The sign bit makes -0.0 differ.
		if (Double.doubleToRawLongBits(n2) == 0) {
			throw new FunctionExecutionException(
					ArkhamMessages.Solver.Function.Std.divisionBy0);
		}
		return n1 / n2;
	}

}
