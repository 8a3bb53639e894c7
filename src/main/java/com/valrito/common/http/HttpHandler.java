package com.valrito.common.http;

/**
 * Callback to be used to manage HTTP response returned by an HTTP client.
 */
public abstract class HttpHandler {
	/**
	 * Handles the response.
	 *
	 * @param aRequest HTTP request.
	 * @param aResponse HTTP response.
	 */
	public abstract void process(final IHttpRequestCommon aRequest,
			final HttpResponse aResponse);
}
