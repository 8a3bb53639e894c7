package com.valrito.common.jdbc;

/**
 * Returns null for the URL and 0 for poolSize and idleTime.
 */
public abstract class PooledDatabaseConnectionDefinition extends AbstractDatabaseConnectionDefinition {

	/**
	 * A null URL sends DatabaseConnectionManager to the resource ref lookup, and pool size 0
	 * leaves pooling off.
	 */
	@Override
	public final String getURL() {
		// return null to check resource ref.
		return null;
	}

	@Override
	public final int getPoolSize() {
		return 0;
	}

	@Override
	public final int getIdleTime() {
		return 0;
	}
}
