package com.valrito.common;

import com.valrito.common.message.ArkhamLanguage;
import com.valrito.common.message.ArkhamMessage;

/**
 * The base class for exceptions.
 */
public class ArkhamException extends Exception {
	/**
	 * Default constructor.
	 */
	public ArkhamException() {
		super();
	}

	/**
	 * @param aMessage message
	 * @param aCause cause
	 * @param aEnableSuppression enable supression
	 * @param aWritableStackTrace stack trace
	 */
	public ArkhamException(final String aMessage, final Throwable aCause,
			final boolean aEnableSuppression, final boolean aWritableStackTrace) {
		// Suppression and stack trace flags are passed through unchanged to Exception.
		super(aMessage, aCause, aEnableSuppression, aWritableStackTrace);
	}

	/**
	 * @param aMessage the message.
	 * @param aCause the cause.
	 */
	public ArkhamException(final String aMessage, final Throwable aCause) {
		super(aMessage, aCause);

	}

	/**
	 * @param aMessage the message.
	 */
	public ArkhamException(final String aMessage) {
		super(aMessage);

	}

	/**
	 * @param aCause the cause.
	 */
	public ArkhamException(final Throwable aCause) {
		super(aCause);

	}

	/**
	 * @param aMessage super class message.
	 * @param aParams parameters.
	 */
	public ArkhamException(final ArkhamMessage aMessage,
			final Object... aParams) {
		// The text is built once here by ArkhamLanguage.translate from the message key and
		// parameters, so getMessage returns that fixed string.
		super(ArkhamLanguage.translate(aMessage, aParams));
	}

	/**
	 * @param aCause the cause.
	 * @param aMessage super class message.
	 * @param aParams parameters.
	 */
	public ArkhamException(final Throwable aCause,
			final ArkhamMessage aMessage, final Object... aParams) {
		// The cause is the first parameter here but goes second to the super call, after the
		// translated text.
		super(ArkhamLanguage.translate(aMessage, aParams), aCause);
	}
}
