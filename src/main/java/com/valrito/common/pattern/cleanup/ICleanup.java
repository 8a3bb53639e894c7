package com.valrito.common.pattern.cleanup;

/**
 * This class is for the purpose to fast close and release resources when needed.
 * 
 */
public interface ICleanup {
	/**
	 * This method closes or release resources silently when it is possible
	 */
	void cleanup();
}
