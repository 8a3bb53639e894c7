package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionException;
import com.valrito.common.solver.function.FunctionExecutionException;

/**
 * The "add" function which adds its operands together.<br>
 * If both operands are numbers, then the result is their sum.<br>
 * Otherwise, it is the concatenation of the operands.
 * 
 */
public class AddFunction extends Function {

	private ConcatFunction mConcatFunction = new ConcatFunction();
	private SumFunction mSumFunction = new SumFunction();

	@Override
	public String getName() {
		return "add";
	}

	@Override
	protected int getParamCount() {
		return 2;
	}

	@Override
	public Object invoke(Object... params) throws FunctionExecutionException {
		try {
			// This is a sum only when both operands are Numbers. Any other pairing, such as a
			// number and a string, falls through to concatenation.
			if (params[0] instanceof Number && params[1] instanceof Number) {
				return mSumFunction.invoke(params);
			}
			return mConcatFunction.invoke(params);
		} catch (FunctionException e) {
			// Errors from either delegate are rewrapped, so the caller always sees an addition
			// problem whichever delegate failed.
			throw new FunctionExecutionException(e,
					ArkhamMessages.Solver.Function.Std.operandAdditionProblem);
		}
	}

}
