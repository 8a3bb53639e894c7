/*
 * Checks the stopwatch state machine: which transitions Chrono allows, which throw
 * ChronoException, and what elapsed time it reports in each unit. Bounds are measured with
 * System.nanoTime around each call rather than taken from the sleep lengths, so the checks hold
 * however late the sleeps return.
 */
package com.valrito.common.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrito.common.timer.common.ChronoDef;
import com.valrito.common.timer.common.ChronoException;

import org.junit.jupiter.api.Test;

class ChronoTest {

	@Test
	void elapsedTimeLeavesOutTheSuspendedSpan() throws InterruptedException {
		final Chrono chrono = Chrono.getChrono();
		final long begin = System.nanoTime();
		chrono.start();
		Thread.sleep(60);
		chrono.suspend();
		final long suspended = System.nanoTime();
		Thread.sleep(100);
		final long resumed = System.nanoTime();
		chrono.resume();
		assertTrue(chrono.isActive());
		Thread.sleep(60);
		chrono.stop();
		final long total = System.nanoTime() - begin;

		final long elapsed = chrono.getElapsed();
		// The two active spans of at least 60 ms each add up to at least 120 ms, expressed in
		// nanoseconds.
		assertTrue(elapsed >= 120_000_000L, () -> "elapsed " + elapsed);
		// The upper bound is the wall time minus the measured suspended window; if the suspended
		// span were counted, elapsed would exceed it.
		assertTrue(elapsed <= total - (resumed - suspended), () -> "elapsed " + elapsed + " of " + total);
		// getElapsed is in nanoseconds: milliseconds divide by 1,000,000 as a double, and the
		// default formatted unit is ns.
		assertEquals(elapsed / 1_000_000d, chrono.getElapsed(ChronoDef.UNIT.MS));
		assertEquals(elapsed + "ns", chrono.getFormattedElapsed());
		assertEquals(elapsed / 1_000_000_000d + "s", chrono.getFormattedElapsed(ChronoDef.UNIT.S));
	}

	@Test
	void stoppingASuspendedChronoAddsNothingMore() throws InterruptedException {
		final Chrono chrono = Chrono.getChrono();
		final long begin = System.nanoTime();
		chrono.start();
		Thread.sleep(30);
		chrono.suspend();
		final long suspended = System.nanoTime();
		Thread.sleep(100);
		chrono.stop();
		final long elapsed = chrono.getElapsed();
		// Stopping while suspended adds nothing past the point of suspension.
		assertTrue(elapsed <= suspended - begin, () -> "elapsed " + elapsed);
		assertTrue(chrono.isStopped());
		// A second stop is accepted and leaves the elapsed value unchanged.
		chrono.stop();
		assertEquals(elapsed, chrono.getElapsed());
	}

	@Test
	void badStateChangesAreRefused() {
		final Chrono chrono = Chrono.getChrono();
		// A new chrono counts as stopped, so it can be neither suspended nor resumed.
		assertThrows(ChronoException.class, chrono::suspend);
		assertThrows(ChronoException.class, chrono::resume);
		chrono.start();
		assertThrows(ChronoException.class, chrono::start);
		assertThrows(ChronoException.class, chrono::resume);
		chrono.suspend();
		assertTrue(chrono.isWaiting());
		assertThrows(ChronoException.class, chrono::suspend);
		assertThrows(ChronoException.class, chrono::start);
		// Reset from the waiting state returns to stopped with zero elapsed, after which start is
		// allowed again.
		chrono.reset();
		assertTrue(chrono.isStopped());
		assertEquals(0L, chrono.getElapsed());
		chrono.start();
	}
}
