package com.valrito.common.pattern.destroy;

/**
 * This interface makes an object becoming with life (like in a game) because it is destroyable.
 * <p>
 * In our implementations, this interface can be used when we need to perform ''clean up'' calls to
 * delete/update some resources before the object will be garbage collected.
 * 
 */
public interface IDestroyable {

	/**
	 * Destroys the current object.
	 * <p>
	 * This method is called to perform some ''clean up'' calls. Resources can be deleted/updated
	 * during this method call before the object will be garbage collected.
	 */
	void destroy();

}
