/*
 * Error raised while a function runs: Function.invoke declares it, and MacroFunction.invoke wraps
 * a failing ExprException in it with the macroSolvingProblem key.
 */
package com.valrito.common.solver.function;

import com.valrito.common.message.ArkhamMessage;

/**
 * Exception levée lors de l'exécution d'une fonction.
 */
public class FunctionExecutionException extends FunctionException
{
	public FunctionExecutionException (Throwable e)
	{
		super(e);
	}

	public FunctionExecutionException (ArkhamMessage keyMessage, Object... params)
	{
		super(keyMessage, params);
	}

	/**
	 * This form keeps the solver's cause.
	 */
	public FunctionExecutionException (Throwable cause, ArkhamMessage keyMessage, Object... params)
	{
		super(cause, keyMessage, params);
	}
}
