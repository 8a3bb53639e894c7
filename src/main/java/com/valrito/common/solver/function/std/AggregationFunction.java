/*
 * Base for functions over two or more numeric parameters: it declares a minimum count of two with
 * no maximum, and adds a Number test to each parameter after the inherited check.
 */
package com.valrito.common.solver.function.std;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.solver.function.Function;
import com.valrito.common.solver.function.FunctionParameterException;

/**
 * A {@link Function} that takes at least two numbers as parameter.
 * 
 */
public abstract class AggregationFunction extends Function {

	@Override
	protected int getMinParamCount() {
		return 2;
	}

	@Override
	protected boolean isUndefinedMaxParamCount() {
		return true;
	}

	@Override
	public void checkParam(int i, Object[] params)
			throws FunctionParameterException {
		super.checkParam(i, params);
		// A String at index 1 fails here, and the exception reports index 1 and the name String.
		if (!(params[i] instanceof Number)) {
			throw new FunctionParameterException(
					ArkhamMessages.Solver.Function.Std.notANumber, i, params[i]
							.getClass().getSimpleName());
		}
	}

}
