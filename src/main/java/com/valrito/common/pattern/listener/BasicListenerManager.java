package com.valrito.common.pattern.listener;

import java.util.Collection;

/**
 * This class manages a list of basic listeners.
 * 
 * @param <S>
 *            the event source type
 * @param <T>
 *            the enum type for available types
 * 
 */
public class BasicListenerManager<S, T extends Enum<?>, E extends Exception> extends DefaultListenerManager<BasicListener<S, T, E>> {

	/**
	 * This method fires the current basic event to all listeners attached to this BasicListenerManager.
	 * 
	 * @param pEvent
	 *            the event which refers to the event fired
	 * @throws E
	 *             when an Exception occurs within a listener callback
	 */
	public void fireEvent(final BasicEvent<S, T> pEvent) throws E {
		// getListeners builds a new set on each call, so registrations made during the loop don't
		// affect this firing. Disabled identified listeners are already left out.
		final Collection<BasicListener<S, T, E>> listeners = getListeners();
		for (final BasicListener<S, T, E> listener : listeners) {
			// The first exception stops the loop, so the remaining listeners are not called. The
			// order follows the HashSet, not registration.
			listener.eventFired(pEvent);
		}
	}

}
