package com.valrito.common.jdbc;

/**
 * Defines all properties of a database connection.
 * Can defined a pooled connection.
 */
public interface DatabaseConnectionDefinition {

	/**
	 * @return a valid JDBC URL e.g. "jdbc:oracle:thin:@//host.example:1521/SCHEMA"
	 */
	String getURL();

	/**
	 * @return a valid resource ref "jdbc/DataSource" e.g. to lookup a DataSourc.
	 */
	String getResourceRef();

	/**
	 * @return monitor frequency in seconds.
	 */
	int getMonitorFrequency();

	/**
	 * @return If you want a pooled connection must return true.
	 */
	boolean isPooled();

	/**
	 * @return pool size e.g. 4. 0 => no pooled
	 */
	int getPoolSize();

	/**
	 * Time before removing an idle connection in the pool.
	 * @return time e.g. 60 for 60 sec.
	 */
	int getIdleTime();
}
