/*
 * Checks BasicListenerManager delivery. A listener registered twice still gets each event once. A
 * listener registered with an id can be disabled and enabled again by that id. destroy reaches
 * every registered listener once.
 */
package com.valrito.common.pattern.listener;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BasicListenerManagerTest {

	enum Kind {
		OPENED
	}

	/** Records the events it receives and whether it was destroyed. */
	static class Recorder implements BasicListener<String, Kind, ListenerException> {
		final List<BasicEvent<String, Kind>> mEvents = new ArrayList<>();
		/**
		 * A counter rather than a flag, so a second destroy call would show up.
		 */
		int mDestroyed;

		@Override
		public void eventFired(final BasicEvent<String, Kind> pEvent) {
			mEvents.add(pEvent);
		}

		@Override
		public void destroy() {
			mDestroyed++;
		}
	}

	@Test
	void eventsReachEveryEnabledListener() throws ListenerException {
		final BasicListenerManager<String, Kind, ListenerException> manager = new BasicListenerManager<>();
		final Recorder anonymous = new Recorder();
		final Recorder identified = new Recorder();
		manager.registerListener(anonymous);
		manager.registerListener(anonymous);
		manager.registerListener("id", identified);

		// The arguments after the type become the event's params, in order.
		manager.fireEvent(new BasicEvent<>("source", Kind.OPENED, 1, "two"));
		assertEquals(1, anonymous.mEvents.size());
		final BasicEvent<String, Kind> event = identified.mEvents.get(0);
		assertEquals("source", event.getSource());
		assertSame(Kind.OPENED, event.getType());
		assertArrayEquals(new Object[] { 1, "two" }, event.getParams());

		// While disabled, "identified" misses the "again" event, and the anonymous listener still
		// gets it.
		manager.setListenerEnabled("id", false);
		manager.fireEvent(new BasicEvent<>("again", Kind.OPENED));
		assertEquals(2, anonymous.mEvents.size());
		assertEquals(1, identified.mEvents.size());
		manager.setListenerEnabled("id", true);
		manager.fireEvent(new BasicEvent<>("back", Kind.OPENED));
		assertEquals(2, identified.mEvents.size());

		manager.destroy();
		assertEquals(1, anonymous.mDestroyed);
		assertEquals(1, identified.mDestroyed);
	}
}
