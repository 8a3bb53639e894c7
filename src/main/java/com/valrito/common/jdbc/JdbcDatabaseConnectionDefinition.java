package com.valrito.common.jdbc;

/**
 * Direct database access with a jdbc URL e.g. "jdbc:oracle:thin:@//host.example:1521/SCHEMA"
 */
public abstract class JdbcDatabaseConnectionDefinition extends AbstractDatabaseConnectionDefinition {

	/**
	 * With a null ref, an empty getURL() ends in a configuration error.
	 */
	@Override
	public final String getResourceRef() {
		// Never return a ref. Must return null.
		return null;
	}
}
