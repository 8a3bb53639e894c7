package com.valrito.common.http;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Http request abstract.
 */
public abstract class AbstractHttpRequest implements IHttpRequestCommon {

	/**
	 * URL.
	 */
	private URL mUrl;

	/**
	 * Method.
	 */
	private String mMethod;

	/**
	 * Character encoding.
	 */
	private String mCharacterEncoding;

	/**
	 * Headers.
	 */
	private Map<String, String> mHeader = new HashMap<String, String>();

	/**
	 * Cookies.
	 */
	private List<HttpCookie> mCookies = new ArrayList<HttpCookie>();

	/**
	 * Parameters.
	 */
	private Map<String, String> mParams = new HashMap<String, String>();

	/**
	 * InputStream.
	 */
	private InputStream mStream;

	// -- Methods

	/**
	 * Sets the URL.
	 *
	 * @param aUrl URL.
	 */
	void setURL(final URL aUrl) {
		// Setters are package-private, so callers outside this package cannot set URL or method.
		// HttpClient.doRequest fills both into the request.
		mUrl = aUrl;
	}

	/**
	 * @see IHttpRequestCommon#getURL()
	 */
	@Override
	public URL getURL() {
		return mUrl;
	}

	/**
	 * Sets the Method.
	 *
	 * @param aMethod Method.
	 */
	void setMethod(final String aMethod) {
		mMethod = aMethod;
	}

	/**
	 * @see IHttpRequestCommon#getMethod()
	 */
	@Override
	public String getMethod() {
		return mMethod;
	}

	/**
	 * Sets the character encoding.
	 *
	 * @param aCharacterEncoding character encoding.
	 */
	void setCharacterEncoding(final String aCharacterEncoding) {
		mCharacterEncoding = aCharacterEncoding;
	}

	/**
	 * @see IHttpRequestCommon#getCharacterEncoding()
	 */
	@Override
	public String getCharacterEncoding() {
		return mCharacterEncoding;
	}

	/**
	 * Sets the header.
	 *
	 * @param aHeaderKey header key.
	 * @param aHeaderValue header value.
	 */
	void setHeader(final String aHeaderKey, final String aHeaderValue) {
		// Prevents from null key
		if (aHeaderKey != null) {
			// A null key is dropped silently, but a null value is stored. Keys are case-sensitive,
			// and a repeated key keeps only its last value.
			mHeader.put(aHeaderKey, aHeaderValue);
		}
	}

	/**
	 * @see IHttpRequestCommon#getHeader(String)
	 */
	@Override
	public String getHeader(final String aKey) {
		if (aKey == null) {
			return null;
		}

		return mHeader.get(aKey);
	}

	/**
	 * @see IHttpRequestCommon#getHeaders()
	 */
	@Override
	public Map<String, String> getHeaders() {
		// Returns the live map, not a copy, so changes made by callers show up in later use of
		// this object.
		return mHeader;
	}

	/**
	 * Adds a cookie.
	 *
	 * @param aCookie cookie.
	 */
	void addCookie(final HttpCookie aCookie) {
		// Prevent from null cookie
		if (aCookie != null) {
			mCookies.add(aCookie);
		}
	}

	/**
	 * Adds cookies.
	 *
	 * @param aCookies cookies.
	 */
	void addCookies(final List<HttpCookie> aCookies) {
		// Prevent from null cookie
		if (aCookies != null) {
			// A null list is ignored, but null elements inside it are added. Only the
			// single-cookie overload filters nulls.
			mCookies.addAll(aCookies);
		}
	}

	/**
	 * @see IHttpRequestCommon#getCookies()
	 */
	@Override
	public List<HttpCookie> getCookies() {
		return mCookies;
	}

	/**
	 * Sets the param.
	 *
	 * @param aParamKey param key.
	 * @param aParamValue param value.
	 */
	void setParam(final String aParamKey, final String aParamValue) {
		// Prevents from null key
		if (aParamKey != null) {
			mParams.put(aParamKey, aParamValue);
		}
	}

	/**
	 * Sets the parameters.
	 *
	 * @param aParams parameters.
	 */
	void setParams(final Map<String, String> aParams) {
		// Prevents from null parameters
		if (aParams != null) {
			// Merges into the existing parameters: keys already present are overwritten and the
			// others are kept.
			mParams.putAll(aParams);
		}
	}

	/**
	 * Sets the param.
	 *
	 * @param aParamValue param value.
	 */
	void setParam(final String aParamValue) {
		// The argument becomes a key with a null value, so getRequestParams writes it bare, e.g.
		// "flag" with no '='.
		mParams.put(aParamValue, null);
	}

	/**
	 * @see IHttpRequestCommon#getParam(String)
	 */
	@Override
	public String getParam(final String aKey) {
		if (aKey == null) {
			return null;
		}
		return mParams.get(aKey);
	}

	/**
	 * @see IHttpRequestCommon#getParams()
	 */
	@Override
	public Map<String, String> getParams() {
		return mParams;
	}

	/**
	 * @return the stream.
	 */
	public InputStream getStream() {
		// When set, doRequest sends this stream as the POST body instead of the encoded
		// parameters.
		return mStream;
	}

	/**
	 * @param aStream the stream to set.
	 */
	void setStream(final InputStream aStream) {
		mStream = aStream;
	}
}
