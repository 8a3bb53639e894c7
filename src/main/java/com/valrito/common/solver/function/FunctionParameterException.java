/*
 * Error raised when checking a call's arguments: checkParamsCount throws it for too few or too
 * many, and checkParam for a null or wrongly typed one.
 */
package com.valrito.common.solver.function;

import com.valrito.common.message.ArkhamMessage;

/**
 * Exception levée lors de la vérification des paramètres d'une fonction.
 */
public class FunctionParameterException extends FunctionException
{
	public FunctionParameterException (Throwable e)
	{
		super(e);
	}

	public FunctionParameterException (ArkhamMessage keyMessage, Object... params)
	{
		super(keyMessage, params);
	}

	public FunctionParameterException (Throwable cause, ArkhamMessage keyMessage, Object... params)
	{
		super(cause, keyMessage, params);
	}
}
