package com.valrito.common.jdbc;

/**
 * Access database with a resource ref e.g. "jdbc/DataSource" to lookup a DataSource
 *
 */
public abstract class NativeDatabaseConnectionDefinition extends AbstractDatabaseConnectionDefinition {

	/**
	 * A null URL makes DatabaseConnectionManager look up getResourceRef() as a DataSource.
	 */
	@Override
	public final String getURL() {
		// Never return a URL. Must return null.
		return null;
	}
}
