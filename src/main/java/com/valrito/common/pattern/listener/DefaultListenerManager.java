package com.valrito.common.pattern.listener;

import com.valrito.common.pattern.destroy.IDestroyable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class is useful when you avoid duplicates attaching listeners to an objects. Using this
 * class, you will notice that attaching or detaching a listener have been greatly reduced.
 * <p>
 * This class is also made to sets the listener on/off (which prevent from executing the listener as
 * events are fired) : this is very useful for pause features and so on.
 * 
 * @param <L>
 *            The type of the listener to manage.
 * 
 */
public class DefaultListenerManager<L extends Listener> implements IListenerManager<L> {

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	/**
	 * This class is used to bind a listener to some data.
	 * <p>
	 * This mechanism permits to know if the listener contained here is active or not.
	 */
	private static class ListenerBean<L extends Listener> implements IDestroyable {

		private L mListener;
		private boolean mEnabled;

		/**
		 * Constructs a listener bean where the binding listener is defined. We will notice that the
		 * listener is enabled by default.
		 * 
		 * @param pListener the binding listener
		 */
		public ListenerBean(final L pListener) {
			mListener = pListener;
			mEnabled = true;
		}

		/**
		 * Gets the listener of this bean.
		 * 
		 * @return the listener of this bean
		 */
		public L getListener() {
			return mListener;
		}

		/**
		 * Sets whenever this listener is enabled or not during event fired.
		 * <p>
		 * Note that the validation of this property is done during the
		 * {@link DefaultListenerManager#getListeners()} method which filters disabled listeners.
		 * 
		 * @param pEnabled true if the listener is active, false if not
		 */
		public void setEnabled(final boolean pEnabled) {
			mEnabled = pEnabled;
		}

		/**
		 * Checks if this listener is enabled or not.
		 * 
		 * @return true if the listener is active, false if not
		 */
		public boolean isEnabled() {
			return mEnabled;
		}

		@Override
		public void destroy() {
			// Destroy ignores the enabled flag, so disabled listeners are destroyed too.
			mListener.destroy();
		}

	}

	// ===========================================================
	// Fields
	// ===========================================================

	private Set<L> mAnonymousListeners;
	/**
	 * The anonymous set drops duplicates by equals/hashCode. The map keys by id, and HashMap
	 * accepts a null id.
	 */
	private Map<Object, ListenerBean<L>> mIdentifiedListeners;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Default constructor for this DefaultListenerManager.
	 */
	public DefaultListenerManager() {
		mAnonymousListeners = new HashSet<L>();
		mIdentifiedListeners = new HashMap<Object, DefaultListenerManager.ListenerBean<L>>();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public void registerListener(final L pListener) {
		if (pListener == null) {
			// Rejecting null means getListeners and destroy never meet a null listener.
			throw new NullPointerException();
		}
		mAnonymousListeners.add(pListener);
	}

	@Override
	public void registerListener(final Object pId, final L pListener) {
		if (pListener == null) {
			throw new NullPointerException();
		}
		// Registering an existing id replaces the old bean without destroying its listener. The
		// new bean is enabled even if the old one was disabled.
		mIdentifiedListeners.put(pId, new ListenerBean<L>(pListener));
	}

	@Override
	public void setListenerEnabled(final Object pId, final boolean pEnable) {
		// An id that was never registered makes get return null, so this throws
		// NullPointerException.
		mIdentifiedListeners.get(pId).setEnabled(pEnable);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public Collection<L> getListeners() {
		// Size is only a capacity hint. A listener registered both anonymously and under an id
		// appears once, and stays in the result even if its identified entry is disabled.
		final int size = this.mAnonymousListeners.size() + this.mIdentifiedListeners.size();
		final Collection<L> res = new HashSet<L>(size);
		res.addAll(this.mAnonymousListeners);
		for (final ListenerBean<L> bean : this.mIdentifiedListeners.values()) {
			if (bean.isEnabled()) {
				res.add(bean.getListener());
			}
		}
		return res;
	}

	@Override
	public void destroy() {
		// A listener held in both collections has destroy called twice.
		for (final L listener : this.mAnonymousListeners) {
			listener.destroy();
		}
		for (final ListenerBean<L> bean : this.mIdentifiedListeners.values()) {
			bean.destroy();
		}
		this.mAnonymousListeners.clear();
		this.mIdentifiedListeners.clear();
		// After this, every register, enable or get call throws NullPointerException, so the
		// manager cannot be reused.
		this.mAnonymousListeners = null;
		this.mIdentifiedListeners = null;
	}

}
