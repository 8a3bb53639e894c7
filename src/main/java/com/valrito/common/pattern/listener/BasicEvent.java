package com.valrito.common.pattern.listener;

/**
 * This class is a basic Event implementation, using type enum and also arrays of parameters.<br/>
 * If you don't see your needs with this class, feel free to use the {@link Event} class.
 * 
 * @param <S>
 *            the type of the source
 * @param <T>
 *            the type of the enum listing available types
 * 
 */
public class BasicEvent<S, T extends Enum<?>> extends Event<S> {

	/**
	 * Both fields are transient, so a serialized event does not carry its type or parameters and
	 * they come back null.
	 */
	private transient T mType;
	private transient Object[] mParams;

	/**
	 * Constructs a basic event where the binding source is defined.
	 * 
	 * @param pSource
	 *            the binding source
	 * @param pType
	 *            the binding type
	 * @param pParams
	 *            the binding params
	 */
	public BasicEvent(final S pSource, final T pType, final Object... pParams) {
		super(pSource);
		mType = pType;
		// The array is stored as passed, not copied. With no varargs it is empty, never null, and
		// a caller passing its own array shares it.
		mParams = pParams;
	}

	/**
	 * Gets the type of this event.
	 * 
	 * @return the type of this event
	 */
	public T getType() {
		return mType;
	}

	/**
	 * Gets the parameters of this event.
	 * 
	 * @return the parameters of this event
	 */
	public Object[] getParams() {
		return mParams;
	}

}
