package com.valrito.common;

import com.valrito.common.message.ArkhamLanguage;
import com.valrito.common.message.ArkhamMessage;

/**
 * The base class for runtime exceptions.
 */
public class ArkhamRuntimeException extends RuntimeException {
	/**
	 * Default constructor.
	 */
	public ArkhamRuntimeException() {
	}

	/**
	 * @param aMessage the message.
	 * @param aCause the cause.
	 * @param aEnableSuppression enable suppression.
	 * @param aWritableStackTrace writable stacktrace.
	 */
	public ArkhamRuntimeException(final String aMessage,
			final Throwable aCause, final boolean aEnableSuppression,
			final boolean aWritableStackTrace) {
		// Suppression and stack trace flags are passed through unchanged to RuntimeException.
		super(aMessage, aCause, aEnableSuppression, aWritableStackTrace);
	}

	/**
	 * @param aMessage the message.
	 * @param aCause the cause.
	 */
	public ArkhamRuntimeException(final String aMessage, final Throwable aCause) {
		super(aMessage, aCause);
	}

	/**
	 * @param aMessage the message.
	 */
	public ArkhamRuntimeException(final String aMessage) {
		super(aMessage);
	}

	/**
	 * @param aCause the cause.
	 */
	public ArkhamRuntimeException(final Throwable aCause) {
		super(aCause);
	}

	/**
	 * @param aMessage super class message.
	 * @param aParams parameters.
	 */
	public ArkhamRuntimeException(final ArkhamMessage aMessage,
			final Object... aParams) {
		// This is the unchecked counterpart of ArkhamException. The text is built once by
		// ArkhamLanguage.translate, so getMessage returns that fixed string.
		super(ArkhamLanguage.translate(aMessage, aParams));
	}

	/**
	 * @param aCause the cause.
	 * @param aMessage super class message.
	 * @param aParams parameters.
	 */
	public ArkhamRuntimeException(final Throwable aCause,
			final ArkhamMessage aMessage, final Object... aParams) {
		// The cause is the first parameter here but goes second to the super call, matching
		// RuntimeException(String, Throwable).
		super(ArkhamLanguage.translate(aMessage, aParams), aCause);
	}
}
