/*
 * Exposes only getters over an HTTP request: URL, method, encoding, and headers, cookies and
 * parameters by key or as maps.
 */
package com.valrito.common.http;

import java.net.URL;
import java.util.List;
import java.util.Map;

public interface IHttpRequestCommon {
	URL getURL();
	String getMethod();
	String getCharacterEncoding();
	String getHeader(String key);
	Map<String, String> getHeaders();	
	List<HttpCookie> getCookies();	
	String getParam(String key);
	Map<String, String> getParams();	
}
