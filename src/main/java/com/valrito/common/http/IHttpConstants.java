/*
 * Holds HTTP header names as string constants and a handful of status codes, so callers share one
 * spelling instead of repeating literals. The names are split into a request group and a response
 * group, several values appear in both groups, and the two cookie headers sit apart from either
 * group. Any class implementing the interface can use the constants unqualified, since interface
 * fields are implicitly public, static and final.
 */
package com.valrito.common.http;

public interface IHttpConstants {	
	/**
	 * Request header names, spelled as they appear on the wire; HTTP treats header names
	 * case-insensitively, so a plain equals comparison with these constants matches only the exact
	 * casing shown.
	 */
	public static final String HEADER_REQ_ACCEPT						= "Accept";
	public static final String HEADER_REQ_ACCEPT_CHARSET				= "Accept-Charset";
	public static final String HEADER_REQ_ACCEPT_ENCODING				= "Accept-Encoding";
	public static final String HEADER_REQ_ACCEPT_LANGUAGE				= "Accept-Language";
	public static final String HEADER_REQ_ACCEPT_DATETIME				= "Accept-Datetime";
	public static final String HEADER_REQ_AUTHORIZATION					= "Authorization";
	public static final String HEADER_REQ_CACHE_CONTROL					= "Cache-Control";
	public static final String HEADER_REQ_CONNECTION					= "Connection";
	/**
	 * Content-Length, Content-MD5 and Content-Type describe a request body, so they matter only
	 * for requests that carry one.
	 */
	public static final String HEADER_REQ_CONTENT_LENGTH				= "Content-Length";
	public static final String HEADER_REQ_CONTENT_MD5					= "Content-MD5";
	public static final String HEADER_REQ_CONTENT_TYPE					= "Content-Type";
	public static final String HEADER_REQ_DATE							= "Date";
	/**
	 * Holds the value "Expect", the header a client sends to ask the server to accept the request
	 * before the body follows.
	 */
	public static final String HEADER_REQ_EXCEPT						= "Expect";
	public static final String HEADER_REQ_FROM							= "From";
	public static final String HEADER_REQ_HOST							= "Host";
	public static final String HEADER_REQ_IF_MATCH						= "If-Match";
	public static final String HEADER_REQ_IF_MODIFIED_SINCE				= "If-Modified-Since";
	public static final String HEADER_REQ_IF_NONE_MATCH					= "If-None-Match";
	public static final String HEADER_REQ_IF_RANGE						= "If-Range";
	public static final String HEADER_REQ_IF_UNMODIFIED_SINCE			= "If-Unmodified-Since";
	public static final String HEADER_REQ_MAX_FORWARDS					= "Max-Forwards";
	public static final String HEADER_REQ_PRAGMA						= "Pragma";
	public static final String HEADER_REQ_PROXY_AUTHORIZATION			= "Proxy-Authorization";
	public static final String HEADER_REQ_RANGE							= "Range";
	public static final String HEADER_REQ_REFERER						= "Referer";
	public static final String HEADER_REQ_TE							= "TE";
	public static final String HEADER_REQ_UPGRADE						= "Upgrade";
	public static final String HEADER_REQ_USER_AGENT					= "User-Agent";
	public static final String HEADER_REQ_VIA							= "Via";
	public static final String HEADER_REQ_WARNING						= "Warning";
	
	public static final String HEADER_RES_ACCEPT_RANGES					= "Accept-Ranges";
	public static final String HEADER_RES_AGE							= "Age";
	public static final String HEADER_RES_ALLOW							= "Allow";
	public static final String HEADER_RES_CACHE_CONTROL					= "Cache-Control";
	public static final String HEADER_RES_CONNECTION					= "Connection";
	public static final String HEADER_RES_CONTENT_ENCODING				= "Content-Encoding";
	public static final String HEADER_RES_CONTENT_LANGUAGE				= "Content-Language";
	public static final String HEADER_RES_CONTENT_LENGTH				= "Content-Length";
	public static final String HEADER_RES_CONTENT_LOCATION				= "Content-Location";
	public static final String HEADER_RES_CONTENT_MD5					= "Content-MD5";
	public static final String HEADER_RES_CONTENT_DISPOSITION			= "Content-Disposition";
	public static final String HEADER_RES_CONTENT_RANGE					= "Content-Range";
	public static final String HEADER_RES_CONTENT_TYPE					= "Content-Type";
	public static final String HEADER_RES_DATE							= "Date";
	public static final String HEADER_RES_ETAG							= "ETag";
	public static final String HEADER_RES_EXPIRES						= "Expires";
	public static final String HEADER_RES_LAST_MODIFIED					= "Last-Modified";
	public static final String HEADER_RES_LINK							= "Link";
	public static final String HEADER_RES_LOCATION						= "Location";
	public static final String HEADER_RES_P3P							= "P3P";
	public static final String HEADER_RES_PRAGMA						= "Pragma";
	public static final String HEADER_RES_PROXY_AUTHENTICATE			= "Proxy-Authenticate";
	public static final String HEADER_RES_REFRESH						= "Refresh";
	public static final String HEADER_RES_RETRY_AFTER					= "Retry-After";
	public static final String HEADER_RES_SERVER						= "Server";
	public static final String HEADER_RES_STRICT_TRANSPORT_SECURITY		= "Strict-Transport-Security";
	public static final String HEADER_RES_TRAILER						= "Trailer";
	public static final String HEADER_RES_TRANSFER_ENCODING				= "Transfer-Encoding";
	public static final String HEADER_RES_VARY							= "Vary";
	public static final String HEADER_RES_VIA							= "Via";
	public static final String HEADER_RES_WARNING						= "Warning";
	public static final String HEADER_RES_WWW_AUTHENTICATE				= "WWW-Authenticate";
		
	/**
	 * Status codes as ints: 200 for success, 304 for a conditional request whose resource is
	 * unchanged, 401 when authentication is missing or refused, 403 when access is denied, 404
	 * when nothing is found, 500 for a server failure.
	 */
	public static final int HTTP_CODE_OK						= 200;
	public static final int HTTP_CODE_NOT_MODIFIED				= 304;
	public static final int HTTP_CODE_UNAUTHORIZED 				= 401;
	public static final int HTTP_CODE_FORBIDDEN 				= 403;
	public static final int HTTP_CODE_NOT_FOUND 				= 404;	
	public static final int HTTP_CODE_INTERNAL_SERVER_ERROR 	= 500;		
	
	/**
	 * Kept outside both groups because Cookie travels in requests and Set-Cookie in responses.
	 */
	public static final String HEADER_COOKIE 	= "Cookie";
	public static final String HEADER_SET_COOKIE	= "Set-Cookie";	
}
