package com.valrito.common.http;

/**
 * Maps a key to a MIME type; each implementation defines the key format.
 */
public interface IMimeTypeProvider {
	/**
	 * Interface to provide mime type according the header clause.
	 * 
	 * @param key
	 * @return String
	 */
	String getMimeType(String key);
}
