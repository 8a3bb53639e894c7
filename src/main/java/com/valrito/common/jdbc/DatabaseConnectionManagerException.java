package com.valrito.common.jdbc;

/**
 * Checked exception for setup, connect and close failures in DatabaseConnectionManager.
 */
public class DatabaseConnectionManagerException extends Exception {
	/**
	 * Exception within a DatabaseConnectionManager
	 *
	 * @param message
	 * @param throwable
	 */
	public DatabaseConnectionManagerException(final String message, final Throwable throwable) {
		super(message,throwable);
	}

	public DatabaseConnectionManagerException(final String message) {
		super(message);
	}
}
