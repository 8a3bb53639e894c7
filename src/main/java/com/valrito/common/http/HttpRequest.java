package com.valrito.common.http;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Structure that handles a HTTP request.
 */
public class HttpRequest extends AbstractHttpRequest {

	/**
	 * Sets the character encoding.
	 *
	 * @param aCharacterEncoding character encoding.
	 */
	@Override
	public void setCharacterEncoding(final String aCharacterEncoding) {
		// These public overrides widen the package-private setters so callers can build a request.
		// URL and method stay package-private and are filled by HttpClient.doRequest.
		super.setCharacterEncoding(aCharacterEncoding);
	}

	/**
	 * Sets the header.
	 *
	 * @param aHeaderKey header key.
	 * @param aHeaderValue header value.
	 */
	@Override
	public void setHeader(final String aHeaderKey, final String aHeaderValue) {
		super.setHeader(aHeaderKey, aHeaderValue);
	}

	/**
	 * Adds a cookie.
	 *
	 * @param aCookie cookie.
	 */
	@Override
	public void addCookie(final HttpCookie aCookie) {
		super.addCookie(aCookie);
	}

	/**
	 * Adds cookies.
	 *
	 * @param aCookies cookies.
	 */
	@Override
	public void addCookies(final List<HttpCookie> aCookies) {
		super.addCookies(aCookies);
	}

	/**
	 * Sets the param.
	 *
	 * @param aParamKey param key.
	 * @param aParamValue param value.
	 */
	@Override
	public void setParam(final String aParamKey, final String aParamValue) {
		// A null key is ignored by the superclass; a null value is sent as a bare key.
		super.setParam(aParamKey, aParamValue);
	}

	/**
	 * Sets the parameters.
	 *
	 * @param aParams parameters.
	 */
	@Override
	public void setParams(final Map<String, String> aParams) {
		super.setParams(aParams);
	}

	/**
	 * Sets the param.
	 *
	 * @param aParamValue param value.
	 */
	@Override
	public void setParam(final String aParamValue) {
		super.setParam(aParamValue);
	}

	/**
	 * Sets the stream.
	 *
	 * @param aStream stream.
	 */
	@Override
	public void setStream(final InputStream aStream) {
		// When set, a POST sends this stream instead of the parameters. A GET never sends it.
		super.setStream(aStream);
	}

}
