package com.valrito.common.pattern.listener;

import java.util.EventObject;

/**
 * This class is the base event, whose source is typed.
 * 
 * @param <S>
 *            the type of the source
 * 
 */
public class Event<S> extends EventObject {

	/**
	 * Constructs an event where the binding source is defined.
	 * 
	 * @param pSource
	 *            the binding source
	 */
	public Event(final S pSource) {
		super(pSource);
	}

	/**
	 * Gets the source of this event.
	 * 
	 * @return the source of this event
	 */
	@Override
	@SuppressWarnings("unchecked")
	public S getSource() {
		return (S) super.getSource();
	}

}
