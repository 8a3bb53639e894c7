package com.valrito.common.http;

import com.valrito.common.ArkhamRuntimeException;
import com.valrito.common.message.ArkhamMessage;

/**
 * Unchecked, so HttpClient can throw it without declaring it. The message is translated by the
 * parent's constructors.
 */
public class HttpRuntimeException extends ArkhamRuntimeException {
	/**
	 * @param aMessage super class message.
	 * @param aParams parameters.
	 */
	public HttpRuntimeException(final ArkhamMessage aMessage,
			final Object... aParams) {
		super(aMessage, aParams);
	}

	/**
	 * @param aCause cause.
	 * @param aMessage super class message.
	 * @param aParams parameters.
	 */
	public HttpRuntimeException(final Throwable aCause,
			final ArkhamMessage aMessage, final Object... aParams) {
		super(aCause, aMessage, aParams);
	}

	/**
	 * @param aThrowable cause.
	 */
	public HttpRuntimeException(final Throwable aThrowable) {
		super(aThrowable);
	}
}
