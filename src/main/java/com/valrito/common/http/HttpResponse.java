package com.valrito.common.http;

/**
 * Structure that handles a HTTP response.
 */
public class HttpResponse extends AbstractHttpRequest {
	/**
	 * Content type.
	 */
	private String mContentType;

	/**
	 * Response code.
	 */
	private int mResponseCode;

	/**
	 * Response body.
	 */
	private String mResponseBody;

	/**
	 * Http version.
	 */
	private String mHttpVersion;

	// -- Cstor
	/**
	 * Default constructor.
	 */
	HttpResponse() {
	}

	/**
	 * @param aContentType the contentType to set.
	 */
	void setContentType(final String aContentType) {
		// Setters are package-private and filled by HttpClient.processResponse. Headers reuse the
		// inherited map, so each name holds one value.
		mContentType = aContentType;
	}

	/**
	 * @return the contentType
	 */
	public String getContentType() {
		return mContentType;
	}

	/**
	 * @param aResponseCode the responseCode to set.
	 */
	void setResponseCode(final int aResponseCode) {
		// Stays 0 until processResponse sets it after the body has been read.
		mResponseCode = aResponseCode;
	}

	/**
	 * @return the responseCode.
	 */
	public int getResponseCode() {
		return mResponseCode;
	}

	/**
	 * @param aResponseBody the responseBody to set.
	 */
	void setResponseBody(final String aResponseBody) {
		mResponseBody = aResponseBody;
	}

	/**
	 * @return the responseBody.
	 */
	public String getResponseBody() {
		return mResponseBody;
	}

	/**
	 * @param aHttpVersion the http version to set.
	 */
	void setHttpVersion(final String aHttpVersion) {
		// Holds the whole status line, e.g. "HTTP/1.1 200 OK", taken from the header entry with a
		// null key.
		mHttpVersion = aHttpVersion;
	}

	/**
	 * @return the http version.
	 */
	public String getHttpVersion() {
		return mHttpVersion;
	}
}
