package com.valrito.common.pattern.listener;

/**
 * This interface is a basic listener implementation, using {@link BasicEvent}.<br/>
 * This can be used if others listeners don't match to your needs.
 * <p>
 * 
 * @param <S>
 *            the event source type
 * @param <T>
 *            the enum type for available types
 * 
 */
public interface BasicListener<S, T extends Enum<?>, E extends Exception> extends Listener {

	/**
	 * Gets the current event type if this is the event attended by the current listener
	 * 
	 * @param pEvent
	 *            the object containing incoming event data
	 * @throws E
	 *             when an Exception occured within the {@link BasicListener} callback
	 */
	void eventFired(BasicEvent<S, T> pEvent) throws E;
}
