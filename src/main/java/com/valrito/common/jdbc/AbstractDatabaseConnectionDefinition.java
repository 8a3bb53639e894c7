package com.valrito.common.jdbc;

public abstract class AbstractDatabaseConnectionDefinition implements DatabaseConnectionDefinition {
	/**
	 * Will check pool size definition. Check implemented definitions.
	 * 
	 * @return true if pool size in defined.
	 */
	@Override
	public final boolean isPooled() {
		// Pooling depends only on pool size and cannot be overridden; a size of 0 or less disables
		// it.
		return getPoolSize() > 0;
	}
	
	/**
	 * Implemented definitions may override this method.
	 *
	 * @return frequency in seconds.
	 */
	@Override
	public int getMonitorFrequency() {
		return 10;
	}
}
