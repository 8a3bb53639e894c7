/*
 * Checks how TimerProvider decides whether a named timer publishes, and to which publisher.
 * Provider is a minimal subclass that routes its own stopwatch methods to a Chrono, and Recorder
 * captures each publish call. Timers are created by name, started, and then stopAndPublish is
 * called. Only enabled names reach a publisher, a child falls back to its parent for both states
 * and publishing, and a publisher set for one name overrides the default.
 */
package com.valrito.common.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrito.common.timer.common.ChronoDef;
import com.valrito.common.timer.common.ITimerPublisher;
import com.valrito.common.timer.common.TimerException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TimerProviderTest {

	/** A caller's provider: its own chrono methods are handed to a Chrono. */
	static class Provider extends TimerProvider<String> {
		private final Chrono mChrono = Chrono.getChrono();

		Provider(final TimerProvider<String> pParent, final ITimerPublisher<String> pPublisher) {
			super(pParent, pPublisher);
			// The chrono starts in the constructor, so the provider reports active from creation,
			// as the first test checks.
			mChrono.start();
		}

		@Override
		public void start() {
			mChrono.start();
		}

		@Override
		public void stop() {
			mChrono.stop();
		}

		@Override
		public void suspend() {
			mChrono.suspend();
		}

		@Override
		public void resume() {
			mChrono.resume();
		}

		@Override
		public void reset() {
			mChrono.reset();
		}

		@Override
		public boolean isActive() {
			return mChrono.isActive();
		}

		@Override
		public boolean isWaiting() {
			return mChrono.isWaiting();
		}

		@Override
		public boolean isStopped() {
			return mChrono.isStopped();
		}

		@Override
		public long getElapsed() {
			return mChrono.getElapsed();
		}

		@Override
		public double getElapsed(final UNIT pUnit) {
			return mChrono.getElapsed(pUnit);
		}

		@Override
		public String getFormattedElapsed() {
			return mChrono.getFormattedElapsed();
		}

		@Override
		public String getFormattedElapsed(final UNIT pUnit) {
			return mChrono.getFormattedElapsed(pUnit);
		}

		@Override
		public UNIT getUnit() {
			return mChrono.getUnit();
		}
	}

	/** Records what it is given to publish. */
	static class Recorder implements ITimerPublisher<String> {
		/**
		 * Each entry reads name, unit and precision; the unit prints as "ms".
		 */
		final List<String> mPublished = new ArrayList<>();
		/**
		 * Only the elapsed value from the last publish is kept.
		 */
		long mElapsed;

		@Override
		public void publish(final String pTimer, final long pElapsed, final ChronoDef.UNIT pUnit, final double pPrecision) {
			mPublished.add(pTimer + " " + pUnit + " " + pPrecision);
			mElapsed = pElapsed;
		}
	}

	private static void run(final TimerProvider<String> aProvider, final String aTimer) {
		// The unit and precision are fixed, so every published entry reads "<name> ms 0.5".
		final Timer<String> timer = aProvider.create(aTimer, ChronoDef.UNIT.MS, 0.5);
		timer.start();
		timer.stopAndPublish();
	}

	@Test
	void enabledTimerReachesThePublisherOnce() throws InterruptedException {
		final Recorder recorder = new Recorder();
		final Provider provider = new Provider(null, recorder);
		provider.changeTimerState("db", true);
		provider.changeTimerState("off", false);

		final Timer<String> timer = provider.create("db", ChronoDef.UNIT.MS, 0.5);
		timer.start();
		Thread.sleep(20);
		timer.stopAndPublish();
		// The second stopAndPublish publishes nothing, so the list keeps one entry.
		timer.stopAndPublish();
		assertEquals(List.of("db ms 0.5"), recorder.mPublished);
		// The elapsed value handed to the publisher is in nanoseconds even though the timer unit
		// is MS: a 20 ms sleep gives at least 20,000,000.
		assertTrue(recorder.mElapsed >= 20_000_000L);
		assertTrue(provider.isActive());

		// A disabled name and a never-declared name both skip publishing.
		run(provider, "off");
		run(provider, "undeclared");
		assertEquals(1, recorder.mPublished.size());
	}

	@Test
	void childFallsBackToItsParent() {
		final Recorder parentPublisher = new Recorder();
		final Recorder childPublisher = new Recorder();
		final Recorder special = new Recorder();
		final Provider parent = new Provider(null, parentPublisher);
		parent.changeTimerState("shared", true);
		final Provider child = new Provider(parent, childPublisher);
		// The child enables only "own"; "shared" is declared on the parent alone.
		child.changeTimersStates(Map.of("own", true));

		assertTrue(child.isTimerEnabled("shared"));
		// The parent's state makes "shared" enabled for the child.
		run(child, "shared");
		assertEquals(List.of("shared ms 0.5"), parentPublisher.mPublished);
		// Even "own", declared on the child, is published through the parent's publisher, and the
		// child's own publisher receives nothing.
		run(child, "own");
		assertEquals(List.of("own ms 0.5"), parentPublisher.mPublished.subList(1, 2));
		assertTrue(childPublisher.mPublished.isEmpty());

		// A publisher set for a single name takes over for that name.
		child.setPublisher(special, "own");
		run(child, "own");
		assertEquals(List.of("own ms 0.5"), special.mPublished);

		// Null clears the child's own states, so "own" turns off while "shared" still comes from
		// the parent.
		child.changeTimersStates(null);
		assertFalse(child.isTimerEnabled("own"));
		assertTrue(child.isTimerEnabled("shared"));
		// A state set on the child overrides the parent's value for the same name.
		child.changeTimerState("shared", false);
		assertFalse(child.isTimerEnabled("shared"));
		// A null timer name is refused with TimerException, both for lookup and for create.
		assertThrows(TimerException.class, () -> child.isTimerEnabled(null));
		assertThrows(TimerException.class, () -> child.create(null));
	}
}
