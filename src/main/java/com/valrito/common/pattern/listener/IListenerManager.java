package com.valrito.common.pattern.listener;

import com.valrito.common.pattern.destroy.IDestroyable;

import java.util.Collection;

/**
 * This interface is the core interface to build listeners managers.
 * <p>
 * This is mainly used to keep compatibility between differents listener managers implementations.
 * <p>
 * {@link DefaultListenerManager} is a greats example about this compatibility feature where we can
 * register a listener with an identifier or not.
 * 
 * @param <L>
 *            the type of listener which will be managed by this manager
 * 
 */
public interface IListenerManager<L extends Listener> extends IDestroyable {

	/**
	 * Registers a new listener among this manager.
	 * 
	 * @param pListener the listener to register
	 */
	void registerListener(L pListener);

	/**
	 * Registers a new listener among this manager. The binding listener is cataloged with an object
	 * identifier.
	 * 
	 * @param pId the listener identifier
	 * @param pListener the listener to register
	 */
	void registerListener(Object pId, L pListener);

	/**
	 * Enables or disables the listener registered with the given identifier.
	 * 
	 * @param pId the listener identifier
	 * @param pEnabled true to enable this listener, false to disable it
	 */
	void setListenerEnabled(Object pId, boolean pEnabled);

	/**
	 * Gets all registered listeners in a single collection.
	 * 
	 * @return the collection of listeners registered among this manager
	 */
	Collection<L> getListeners();

}
