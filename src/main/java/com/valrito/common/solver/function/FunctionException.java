/*
 * Base exception for function errors; each constructor forwards its cause, message key and params
 * unchanged to ArkhamException.
 */
package com.valrito.common.solver.function;

import com.valrito.common.ArkhamException;
import com.valrito.common.message.ArkhamMessage;

/**
 * Classe de base pour toutes les exceptions liées aux fonctions.
 */
public class FunctionException extends ArkhamException
{
	public FunctionException (Throwable e)
	{
		super(e);
	}

	/**
	 * Params go with the key, such as the two counts passed by checkParamsCount.
	 */
	public FunctionException (ArkhamMessage keyMessage, Object... params)
	{
		super(keyMessage, params);
	}

	public FunctionException (Throwable cause, ArkhamMessage keyMessage, Object... params)
	{
		super(cause, keyMessage, params);
	}
}
