/*
 * Hands out JDBC connections with auto-commit off, opened through DriverManager from a JDBC URL or
 * through a DataSource looked up by JNDI name, the URL winning when both are set. When the
 * definition reports pooled, connections move between an idle list and an outstanding list under
 * one lock: getConnection reuses an idle one or opens a new one, and releaseConnection keeps it
 * idle or closes it once the idle list is full. A daemon monitor thread shares the idle list and
 * lock and closes connections idle too long.
 */
package com.valrito.common.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DatabaseConnectionManager will handle JDBC connection with JDBC direct or through a resource ref (Datasource)
 *
 * Connections can be pooled.
 */
public class DatabaseConnectionManager {
	private final static Logger LOGGER = LoggerFactory.getLogger(DatabaseConnectionManager.class);

	/**
	 * Shared by every manager so each monitor thread gets its own name, e.g. "DCMMonitor-CDM-1"
	 * for the first pooled manager.
	 */
	private static final AtomicInteger mCounter = new AtomicInteger();
	private final DatabaseConnectionDefinition mDatabaseConnectionDef;
	private String mJdbcURL;
	private DataSource mDataSource;
	/**
	 * Idle connections; returns are appended at the tail and reuse takes index 0, so the one idle
	 * longest is reused first.
	 */
	private final List<ConDef> mInPool;
	private final List<ConDef> mOutPool;
	private final Lock mLock;
	private ConDefMonitor mConDefMonitor;

	public DatabaseConnectionManager(DatabaseConnectionDefinition dcd) throws DatabaseConnectionManagerException {
		if (dcd == null) {
			throw new DatabaseConnectionManagerException("The DatabaseConnectionDefinition cannot be null");
		}
		// An empty URL counts as unset, so the resource ref is tried next; loading the Oracle
		// driver class registers it with DriverManager for this URL.
		if (dcd.getURL() != null && !"".equals(dcd.getURL())) {
			mJdbcURL = dcd.getURL();
			try {
				Class.forName("oracle.jdbc.driver.OracleDriver");
			} catch (ClassNotFoundException e) {
				throw new DatabaseConnectionManagerException("JDBC Oracle drivers not found in classpath", e);
			}
		} else if (dcd.getResourceRef() != null) {
			try {
				Context initialContext = new InitialContext();
				mDataSource = (DataSource)initialContext.lookup(dcd.getResourceRef());
				if (mDataSource == null) {
					throw new DatabaseConnectionManagerException("Failed to lookup DataSource from ResourceRef="+dcd.getResourceRef());
				}
			} catch (NamingException e) {
				throw new DatabaseConnectionManagerException("Unable to find the DataSource Context",e);
			}
		} else {
			// Configuration error
			throw new DatabaseConnectionManagerException("DatabaseConnectionDefinition : resource ref (DS) and direct JDBC connection are not defined. Cannot connect to database");
		}
		mDatabaseConnectionDef = dcd;
		mInPool = new ArrayList<ConDef>(4);
		mOutPool = new ArrayList<ConDef>(4);
		mLock = new ReentrantLock();
		if (dcd.isPooled()) {
			mConDefMonitor = new ConDefMonitor("CDM-"+mCounter.incrementAndGet(), mDatabaseConnectionDef, mInPool, mLock);
			mConDefMonitor.start();
		}
	}

	/**
	 * The caller owns the connection until it passes it to releaseConnection; auto-commit is off,
	 * so work must be committed explicitly.
	 */
	public Connection getConnection() throws DatabaseConnectionManagerException {
		return getFromPool().getConnection();
	}

	public void releaseConnection(final Connection con) throws DatabaseConnectionManagerException {
		returnToPool(con);
	}

	ConDef init() throws DatabaseConnectionManagerException {
		try {
			if (mJdbcURL != null) {
				final Connection result = DriverManager.getConnection(mJdbcURL);
				result.setAutoCommit(false);
				return new ConDef(result);
			} else {			
				final Connection result = mDataSource.getConnection();
				result.setAutoCommit(false);
				return new ConDef(result);
			}			
		} catch (SQLException e) {
			throw new DatabaseConnectionManagerException("Unable to get a JDBC connection",e);
		}
	}

	static void close(final Connection con) throws DatabaseConnectionManagerException {
		if (con != null) {
			try {
				con.close();
			} catch (Exception e) {
				throw new DatabaseConnectionManagerException("Unable to close JDBC connection", e);
			}
		}
	}

	private ConDef getFromPool() throws DatabaseConnectionManagerException {
		if (mDatabaseConnectionDef.isPooled()) {
			try {
				mLock.lock();
				// With no idle connection a new one is opened while the lock is held; if that
				// fails nothing is added and the finally still releases the lock.
				if (!mInPool.isEmpty()) {
					final ConDef cd = mInPool.get(0);
					mInPool.remove(0);
					mOutPool.add(cd);
					return cd;
				} else {
					final ConDef cd = init();
					mOutPool.add(cd);
					return cd;
				}
			} finally {
				mLock.unlock();
			}
		} else {
			return init();
		}
	}

	private void returnToPool(final Connection con) throws DatabaseConnectionManagerException {
		if (con != null) {
			if (mDatabaseConnectionDef.isPooled()) {
				try {
					mLock.lock();
					ConDef fcd = null;
					// The idle count is read before the scan: with pool size 4 and 4 idle, the
					// returned connection is closed; with 3 idle it is kept and its idle clock
					// restarts.
					final int poolSize = mInPool.size();
					for (final ConDef cd : mOutPool) {
						// Matched by identity, so a connection not handed out by getFromPool is
						// neither kept nor closed.
						if (cd.getConnection() == con) {
							// Once the idle list holds the pool size, the returned connection is
							// closed rather than kept.
							if (poolSize >= mDatabaseConnectionDef.getPoolSize()) {
								close(con);
							} else {
								mInPool.add(cd);
								cd.refreshTimestamp();
							}
							fcd = cd;
						}
					}
					// Removed after the loop, since removing inside the for-each would throw
					// ConcurrentModificationException.
					if (fcd != null) {
						mOutPool.remove(fcd);
					}
				} finally {
					mLock.unlock();
				}
			} else {
				close(con);
			}
		}
	}

	public void destroy() {
		try {
			mLock.lock();
			if (mConDefMonitor != null) {
				try {
					mConDefMonitor.interrupt();
				} catch (Exception e) {
					LOGGER.error("destroy() : ", e);
				}
			}
			for (final ConDef cd : mInPool) {
				try {
					close(cd.getConnection());
				} catch (DatabaseConnectionManagerException e) {
					LOGGER.error("destroy() : ", e);
				}
			}
			// Outstanding connections may hold uncommitted work, so it is rolled back before each
			// is closed.
			for (final ConDef cd : mOutPool) {
				try {
					try {
						cd.getConnection().rollback();
					} finally {
						// Closed even when the rollback fails.
						close(cd.getConnection());
					}
				} catch (SQLException e) {
					LOGGER.error("destroy() : ", e);
				} catch (DatabaseConnectionManagerException e) {
					LOGGER.error("destroy() : ", e);
				}
			}
		} finally {
			mLock.unlock();
		}
	}

	/**
	 * Pairs a connection with the time in milliseconds it was created or last returned to the idle
	 * list, which the monitor reads to judge idleness.
	 */
	static class ConDef {
		private final Connection mConnection;
		private long mTimestamp;

		ConDef(final Connection con) {
			mConnection = con;
			refreshTimestamp();
		}

		final Connection getConnection() {
			return mConnection;
		}

		final long getTimestamp() {
			return mTimestamp;
		}

		final void refreshTimestamp() {
			mTimestamp = System.currentTimeMillis();
		}
	}

	static class ConDefMonitor extends Thread {
		private final DatabaseConnectionDefinition mDataConnectionDef;
		private final List<ConDef> mInPool;
		private final Lock mLock;
		/**
		 * Read at each loop turn; interrupt sets it and interrupts the thread, so a sleeping
		 * monitor leaves through InterruptedException and one mid-sweep exits when its next sleep
		 * throws.
		 */
		private boolean mInterrupted = false;

		ConDefMonitor(final String id, final DatabaseConnectionDefinition dcd, final List<ConDef> inPool, final Lock lock) {
			setName("DCMMonitor-"+id);
			// A daemon thread, so a running monitor does not keep the JVM from exiting.
			setDaemon(true);
			mDataConnectionDef = dcd;
			mInPool = inPool;
			mLock = lock;
		}

		@Override
		public void run() {
			try {
				while (!mInterrupted) {
					final long currentTime = System.currentTimeMillis();
					final long idleTime = mDataConnectionDef.getIdleTime();
					try {
						mLock.lock();
						if (!mInPool.isEmpty()) {
							final List<ConDef> closeList = new ArrayList<ConDef>();
							for (final ConDef cd : mInPool) {
								// With idleTime 60 and a timestamp of 1,000,000 ms, the connection
								// is closed by the first sweep after 1,060,000 ms, so it may stay
								// idle up to one monitor period longer; with idleTime 0 each idle
								// connection goes at the next sweep.
								if (cd.getTimestamp() + (idleTime * 1000) < currentTime) {
									closeList.add(cd);
									try {
										close(cd.getConnection());
									} catch (DatabaseConnectionManagerException e) {
										LOGGER.error("", e);
									}
								}
							}
							//Cleaning the list to close connections
							mInPool.removeAll(closeList);
						}
					} finally {
						mLock.unlock();
					}
					// The idle list is swept every monitor frequency seconds.
					sleep(mDataConnectionDef.getMonitorFrequency() * 1000L);
				}
			} catch (InterruptedException e) {}
		}

		@Override
		public void interrupt() {
			mInterrupted = true;
			super.interrupt();
		}
	}
}
