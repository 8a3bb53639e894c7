/*
 * Checks DatabaseConnectionManager on in-memory H2 databases in Oracle mode. Connections come
 * either from a JDBC URL, with a pool whose size, idle time and monitor frequency come from the
 * definition, or from a DataSource looked up by JNDI name. The tests cover reuse of released
 * connections, closing of idle or surplus ones, closing on release when there is no pool, destroy,
 * and refusal of bad definitions. Each test uses its own database name, so their tables never mix.
 */
package com.valrito.common.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.Test;

class DatabaseConnectionManagerTest {

	/** A direct URL definition, as a caller writes one. */
	private static JdbcDatabaseConnectionDefinition byUrl(final String aUrl, final int aPoolSize,
			final int aMonitorFrequency) {
		// The idle time is fixed at 1 for every URL definition, so only pool size and monitor
		// frequency vary between tests.
		return new JdbcDatabaseConnectionDefinition() {
			@Override
			public String getURL() {
				return aUrl;
			}

			@Override
			public int getPoolSize() {
				return aPoolSize;
			}

			@Override
			public int getIdleTime() {
				return 1;
			}

			@Override
			public int getMonitorFrequency() {
				return aMonitorFrequency;
			}
		};
	}

	/** A resource ref definition, as a caller writes one. */
	private static NativeDatabaseConnectionDefinition byRef(final String aRef) {
		// A pool size and idle time of 0, so connections obtained by ref are not kept after
		// release.
		return new NativeDatabaseConnectionDefinition() {
			@Override
			public String getResourceRef() {
				return aRef;
			}

			@Override
			public int getPoolSize() {
				return 0;
			}

			@Override
			public int getIdleTime() {
				return 0;
			}
		};
	}

	/**
	 * The connection has auto-commit off, so the insert is committed before it is read back.
	 * VARCHAR2 is accepted because the URLs set MODE=Oracle.
	 */
	private static String roundTrip(final Connection aConnection, final String aValue) throws SQLException {
		try (Statement st = aConnection.createStatement()) {
			st.execute("CREATE TABLE IF NOT EXISTS item (name VARCHAR2(20))");
		}
		try (PreparedStatement ps = aConnection.prepareStatement("INSERT INTO item (name) VALUES (?)")) {
			ps.setString(1, aValue);
			ps.executeUpdate();
		}
		aConnection.commit();
		try (PreparedStatement ps = aConnection.prepareStatement("SELECT name FROM item WHERE name = ?")) {
			ps.setString(1, aValue);
			try (ResultSet rs = ps.executeQuery()) {
				// A missing row fails the calling test here, inside the helper.
				assertTrue(rs.next());
				return rs.getString(1);
			}
		}
	}

	@Test
	void pooledConnectionIsReusedThenClosedWhenIdle() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive even while none of its connections
		// is open.
		final DatabaseConnectionManager manager = new DatabaseConnectionManager(
				byUrl("jdbc:h2:mem:pooled;MODE=Oracle;DB_CLOSE_DELAY=-1", 2, 1));
		final Connection connection = manager.getConnection();
		assertFalse(connection.getAutoCommit());
		assertEquals("first", roundTrip(connection, "first"));
		manager.releaseConnection(connection);
		// The released connection goes back to the pool and is handed out again as the same
		// object.
		assertSame(connection, manager.getConnection());
		manager.releaseConnection(connection);

		// Polls every 100 ms for up to 5 s, until the monitor (frequency 1, idle time 1) closes
		// the idle pooled connection.
		final long deadline = System.currentTimeMillis() + 5000;
		while (!connection.isClosed() && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		assertTrue(connection.isClosed());
		// Once the pooled connection has been closed, the manager opens a new one.
		final Connection out = manager.getConnection();
		assertNotSame(connection, out);
		// destroy also closes "out", which was handed out but never released.
		manager.destroy();
		assertTrue(out.isClosed());
	}

	@Test
	void poolKeepsNoMoreIdleThanItsSizeUntilTheMonitorSweeps() throws Exception {
		// Pool size 1 with monitor frequency 5.
		final DatabaseConnectionManager manager = new DatabaseConnectionManager(
				byUrl("jdbc:h2:mem:sized;MODE=Oracle;DB_CLOSE_DELAY=-1", 1, 5));
		final Connection kept = manager.getConnection();
		final Connection extra = manager.getConnection();
		manager.releaseConnection(kept);
		manager.releaseConnection(extra);
		assertFalse(kept.isClosed());
		// The second release finds the pool already holding one connection, so the extra one is
		// closed at once.
		assertTrue(extra.isClosed());

		// After 3 s at monitor frequency 5, no sweep has yet closed the pooled connection, whereas
		// at frequency 1 the first test sees one within 5 s.
		Thread.sleep(3000);
		assertFalse(kept.isClosed());
		manager.destroy();
	}

	@Test
	void unpooledConnectionIsClosedOnRelease() throws Exception {
		final DatabaseConnectionManager manager = new DatabaseConnectionManager(
				byUrl("jdbc:h2:mem:unpooled;MODE=Oracle;DB_CLOSE_DELAY=-1", 0, 1));
		final Connection connection = manager.getConnection();
		assertEquals("only", roundTrip(connection, "only"));
		manager.releaseConnection(connection);
		// With no pool, release closes the connection.
		assertTrue(connection.isClosed());
	}

	@Test
	void resourceRefGivesTheDataSourceConnection() throws Exception {
		// Jetty's JNDI factory backs InitialContext here. The previous value is saved so the
		// finally block can restore it.
		final String previous = System.setProperty(Context.INITIAL_CONTEXT_FACTORY,
				"org.eclipse.jetty.jndi.InitialContextFactory");
		try {
			final JdbcDataSource dataSource = new JdbcDataSource();
			dataSource.setURL("jdbc:h2:mem:byref;MODE=Oracle;DB_CLOSE_DELAY=-1");
			final InitialContext context = new InitialContext();
			// Binding under the "jdbc" subcontext makes the DataSource reachable by the name
			// "jdbc/DataSource".
			context.createSubcontext("jdbc").bind("DataSource", dataSource);
			try {
				final DatabaseConnectionManager manager = new DatabaseConnectionManager(byRef("jdbc/DataSource"));
				final Connection connection = manager.getConnection();
				assertFalse(connection.getAutoCommit());
				assertEquals("ref", roundTrip(connection, "ref"));
				manager.releaseConnection(connection);
				// A connection obtained by ref is closed when released.
				assertTrue(connection.isClosed());

				final DatabaseConnectionManagerException e = assertThrows(DatabaseConnectionManagerException.class,
						() -> new DatabaseConnectionManager(byRef("jdbc/Unknown")));
				assertTrue(e.getCause() instanceof NamingException);
			} finally {
				// The subcontext is removed so the binding doesn't outlive this test.
				context.destroySubcontext("jdbc");
			}
		} finally {
			// System.setProperty rejects a null value, so a property that was unset is cleared
			// instead.
			if (previous == null) {
				System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
			} else {
				System.setProperty(Context.INITIAL_CONTEXT_FACTORY, previous);
			}
		}
	}

	@Test
	void definitionWithoutUrlOrRefIsRefused() {
		// An empty URL and a null definition are both refused in the constructor.
		assertThrows(DatabaseConnectionManagerException.class, () -> new DatabaseConnectionManager(byUrl("", 0, 1)));
		assertThrows(DatabaseConnectionManagerException.class, () -> new DatabaseConnectionManager(null));
	}
}
