package com.valrito.common.http;

import com.valrito.common.message.ArkhamMessages;

import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Allow to wrap a HttpRequest to delete setters.
 * <pre>
 *
 * TODO This is only useful when request object is reused in callback.
 * This class has to be deleted if request is given back on response side
 */
public class HttpRequestWrapper implements IHttpRequestCommon {

	// -- Fields
	/**
	 * Wrapped request.
	 */
	private HttpRequest mRequest;

	// -- CStors

	/**
	 * @param aRequest request.
	 */
	HttpRequestWrapper(final HttpRequest aRequest) {
		// TODO throw a better exception like NullPointer; check use cases
		if (aRequest == null) {
			// Null is rejected here so every getter can delegate without its own check.
			throw new HttpRuntimeException(
					ArkhamMessages.Http.InvalidRequestWrapping);
		}
		mRequest = aRequest;
	}

	/**
	 * @see IHttpRequestCommon#getURL()
	 */
	@Override
	public URL getURL() {
		// This is a read-only view with no setters or stream access. Headers, cookies and params
		// are still the request's live collections, so a handler can change them.
		return mRequest.getURL();
	}

	/**
	 * @see IHttpRequestCommon#getMethod()
	 */
	@Override
	public String getMethod() {
		return mRequest.getMethod();
	}

	/**
	 * @see IHttpRequestCommon#getCharacterEncoding()
	 */
	@Override
	public String getCharacterEncoding() {
		return mRequest.getCharacterEncoding();
	}

	/**
	 * @see IHttpRequestCommon#getHeader(String)
	 */
	@Override
	public String getHeader(final String aKey) {
		return mRequest.getHeader(aKey);
	}

	/**
	 * @see IHttpRequestCommon#getHeaders()
	 */
	@Override
	public Map<String, String> getHeaders() {
		return mRequest.getHeaders();
	}

	/**
	 * @see IHttpRequestCommon#getCookies()
	 */
	@Override
	public List<HttpCookie> getCookies() {
		return mRequest.getCookies();
	}

	/**
	 * @see IHttpRequestCommon#getParam(String)
	 */
	@Override
	public String getParam(final String aKey) {
		return mRequest.getParam(aKey);
	}

	/**
	 * @see IHttpRequestCommon#getParams()
	 */
	@Override
	public Map<String, String> getParams() {
		return mRequest.getParams();
	}
}
