package com.valrito.common.http;

import com.valrito.common.message.ArkhamMessages;
import com.valrito.common.util.GxUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.GZIPInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps a HTTP client.
 *
 * <pre>
 * HttpClient http = HttpClient.create(new URL("http://server.example"), HttpClient.METHOD_GET);
 * HttpRequest req = new HttpRequest();
 * req.setHeader("Accept-Encoding", "gzip");
 * HttpResponse res = http.doRequest(req, null);
 * </pre>
 */
public class HttpClient implements IHttpConstants {
	/** Logger. */
	private static final Logger LOGGER = LoggerFactory.getLogger(
			HttpClient.class);

	// -- Fields
	/** Default Url encoding. */
	private static String DEFAULT_URL_ENCODING = "UTF-8";

	/** Default Character Encoding. */
	private static String DEFAULT_CS = "ISO-8859-1";

	/** HTTP GET method name. */
	public static final String METHOD_GET = "GET";

	/** HTTP POST method name. */
	public static final String METHOD_POST = "POST";

	/** Client pool. */
	private static List<HttpClient> _inPool = new ArrayList<HttpClient>(4);

	/** Client currently in use. */
	private static List<HttpClient> _inUse = new ArrayList<HttpClient>(4);

	/** Static lock. */
	private static Lock _lock = new ReentrantLock();

	/** Connection URL. */
	private URL mUrl;

	/** HTTP Method. */
	private String mMethod;

	/**
	 * Constructor.
	 */
	protected HttpClient() {
	}

	/**
	 * @param aMethod method.
	 * @return the method.
	 */
	protected static String getMethod(final String aMethod) {
		// Anything other than exactly "GET", including null or "get", is treated as POST.
		if (METHOD_GET.equals(aMethod)) {
			return METHOD_GET;
		}
		return METHOD_POST;
	}

	/**
	 * @return the method.
	 */
	public String getMethod() {
		return mMethod;
	}

	/**
	 * @return the url.
	 */
	public URL getURL() {
		return mUrl;
	}

	/**
	 * @param aMethod the method to set.
	 */
	// TODO change to protected when join class IRequest Common
	void setMethod(final String aMethod) {
		mMethod = aMethod;
	}

	/**
	 * @param aUrl the url to set.
	 */
	// TODO change to protected when join class IRequest Common
	void setURL(final URL aUrl) {
		mUrl = aUrl;
	}

	/**
	 * Creates an a new http client.
	 *
	 * @param aUrl URL or the client.
	 * @param aMethod method of the client : must be METHOD_POST
	 * or METHOD_GET.
	 * @return the newly created client.
	 */
	public static HttpClient create(final URL aUrl, final String aMethod) {
		if (aUrl == null) {
			throw new HttpRuntimeException(ArkhamMessages.Http.InvalidURL);
		}
		try {
			// Try to get lock in order to access the pool
			_lock.lock();

			String m = getMethod(aMethod);
			// Only POST clients are reused. GET clients are always new and are dropped after
			// doRequest.
			boolean poolable = METHOD_POST.equals(m);
			if (poolable && !_inPool.isEmpty()) {
				// A reused client keeps its POST method; only its URL is replaced.
				HttpClient client = _inPool.get(0);
				_inPool.remove(0);
				// A pooled client may point to another URL
				client.setURL(aUrl);
				// Add client to used pool
				_inUse.add(client);
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("create() : get HTTP client from pool (poolsize=" + _inPool.size() + ") " + client);
				}
				return client;
			} else {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("create() : create new instance of HTTP client");
				}
				// There are no cached client available, we create one
				HttpClient client = new HttpClient();
				// The method as getMethod gives it is stored, so a POST client writes its body and is
				// pooled.
				client.setMethod(m);
				client.setURL(aUrl);
				// Add client to used pool
				_inUse.add(client);
				return client;
			}
		} finally {
			// Ensure the lock will be always released
			_lock.unlock();
		}
	}

	/**
	 * This method is called just after a HTTPClient is processed.<br/>
	 * It enables to save POST clients in cache for next use.
	 */
	private void returnToPool() {
		try {
			// Try to get lock in order to access the pool
			_lock.lock();

			// Remove client from in use list
			_inUse.remove(this);

			// Called from doRequest's finally block, so a POST client goes back to the pool even
			// after a failure. Once there, create may hand it to another caller, so it must not be
			// used after doRequest returns.
			boolean poolable = METHOD_POST.equals(mMethod);
			if (poolable) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("returnToPool() : get back HTTP client to pool " + this);
				}
				// Add to client pool
				_inPool.add(this);
			}
		} finally {
			// Ensure the lock will be always released
			_lock.unlock();
		}
	}

	/**
	 * Returns a connection.
	 *
	 * @param aParams parameters to set in URL.
	 * @return an http connection.
	 * @throws IOException if an I/O error occurs.
	 */
	protected HttpURLConnection getConnexion(final String aParams)
			throws IOException {
		HttpURLConnection httpConnection;
		if (METHOD_GET.equals(mMethod)) {
			// Add parameters to the URL
			String req;
			if (aParams.length() > 0) {
				req = mUrl.toString() + "?" + aParams;
			} else {
				req = mUrl.toString();
			}
			URL url = new URL(req);
			httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setRequestMethod(HttpClient.METHOD_GET);
		} else {
			httpConnection = (HttpURLConnection) mUrl.openConnection();
			httpConnection.setRequestMethod(HttpClient.METHOD_POST);
		}
		// Set DoInput AND DoOutPut with methods GET or POST
		httpConnection.setUseCaches(false);
		// Output is enabled for both methods, but doRequest opens the output stream only for POST.
		httpConnection.setDoInput(true);
		httpConnection.setDoOutput(true);
		return httpConnection;
	}

	/**
	 * Returns a String writing request's params.
	 *
	 * @param aRequest request.
	 * @param aCs character encoding.
	 * @return a String writing request's params.
	 */
	protected String getRequestParams(final HttpRequest aRequest,
			final String aCs) {
		// Params to add in query
		StringBuilder result = new StringBuilder();
		// Keys are written unencoded and values are URL-encoded in aCs. Example: {a="x y",
		// flag=null} gives "a=x+y&flag", in HashMap order. If the charset is unsupported, the raw
		// value is appended.
		boolean first = true;
		for (Map.Entry<String, String> entry : aRequest.getParams().entrySet()) {
			if (!first) {
				result.append("&");
			} else {
				first = false;
			}
			result.append(entry.getKey());
			String value = entry.getValue();
			if (value != null) {
				result.append('=');
				try {
					value = URLEncoder.encode(value, aCs);
				} catch (UnsupportedEncodingException e) {
					LOGGER.error("getParams() : unable to encode \"" + entry.getValue() + "\" in " + aCs, e);
				}
				result.append(value);
			}
		}
		return result.toString();
	}

	/**
	 * Writes the stream.
	 *
	 * @param aOutStream outputStream.
	 * @param aMessage message.
	 * @throws IOException if an I/O error occurs.
	 */
	protected void writeRequestStream(final OutputStream aOutStream,
			final String aMessage) throws IOException {
		// Closing the writer also closes the connection output stream. OutputStreamWriter without
		// a charset uses the platform default, not aCs.
		try (BufferedWriter bw = new BufferedWriter(
				new OutputStreamWriter(aOutStream))) {
			bw.write(aMessage, 0, aMessage.length());
			bw.flush();
		}
	}

	/**
	 * Writes the stream.
	 *
	 * @param aOutStream outputStream.
	 * @param aInStream input stream.
	 * @throws IOException if an I/O error occurs.
	 */
	protected void writeRequestStream(final OutputStream aOutStream,
			final InputStream aInStream) throws IOException {
		// Copies the body in 4096-byte chunks.
		GxUtil.copyIs2Os(aInStream, aOutStream, 4096);
	}

	/**
	 * Writes the header.
	 *
	 * @param aRequest request.
	 * @param aConnection connection.
	 * @param aCs character encoding.
	 */
	protected void writeRequestHeader(final HttpRequest aRequest,
			final HttpURLConnection aConnection, final String aCs) {
		// Caller headers are applied first, then Accept-Charset replaces any value the caller set
		// for it.
		Map<String, String> mapHeader = aRequest.getHeaders();
		for (Map.Entry<String, String> entry : mapHeader.entrySet()) {
			aConnection.setRequestProperty(entry.getKey(), entry.getValue());
		}
		// TODO manage others encoding ?
		aConnection.setRequestProperty(HEADER_REQ_ACCEPT_CHARSET, aCs);
	}

	/**
	 * Writes cookies in the request.
	 *
	 * @param aRequest request.
	 * @param aConnection connection.
	 */
	protected void writeRequestCookie(final HttpRequest aRequest,
			final HttpURLConnection aConnection) {
		List<HttpCookie> cookies = aRequest.getCookies();
		for (HttpCookie cookie : cookies) {
			// addRequestProperty appends, so each cookie gets its own Cookie line in the full
			// getStringValue form, attributes included.
			aConnection.addRequestProperty(HEADER_COOKIE, cookie.toString());
		}
	}

	/**
	 * @param aConn the connection.
	 * @return the response.
	 * @throws IOException if an I/O error occurs.
	 */
	protected HttpResponse processResponse(final HttpURLConnection aConn)
			throws IOException {
		HttpResponse res = new HttpResponse();
		// -- Header parsing --
		// FIXME not that readable, could be simplified
		final Map<String, List<String>> hf = aConn.getHeaderFields();
		// Cookies detection is not case-sensitive
		List<String> listCookies = new ArrayList<String>(4);
		for (Map.Entry<String, List<String>> entry : hf.entrySet()) {
			for (String listValues : entry.getValue()) {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("HeaderFields:key=" + entry.getKey()
							+ ", value=" + listValues);
				}
				String key = entry.getKey();
				if (key != null) {
					if (key.equalsIgnoreCase(HEADER_SET_COOKIE)) {
						// Keep this data to parse / sort in cookie map
						listCookies.add(listValues);
					} else {
						// setHeader replaces the stored value, so only the last value of a
						// repeated header is kept.
						res.setHeader(key, listValues);
					}
				} else {
					// The status line has no key
					res.setHttpVersion(listValues);
				}
			}
		}
		// -- Cookies detection --
		List<HttpCookie> cookies = HttpCookie.parse(listCookies);
		// The parse above throws HttpRuntimeException if any Set-Cookie lacks a valid name=value
		// pair, which fails the whole response.
		res.addCookies(cookies);
		// -- Content Type / Charset Detection --
		String ct = res.getHeader(HEADER_RES_CONTENT_TYPE);
		// TODO found a solution when mime-type and charset are not specified
		String cs = HttpClient.DEFAULT_CS;
		// Example: "text/html; charset=UTF-8" gives type "text/html" and charset "UTF-8". With no
		// '=' the charset is ISO-8859-1. Without the header, content type and encoding stay null.
		if (ct != null) {
			int pos = ct.indexOf(';');
			if (pos == -1) {
				res.setContentType(ct.trim());
				res.setCharacterEncoding(cs);
			} else {
				res.setContentType(ct.substring(0, pos).trim());
				String ctcs = ct.substring(pos + 1).trim();
				pos = ctcs.indexOf('=');
				if (pos != -1) {
					cs = ctcs.substring(pos + 1).trim();
					res.setCharacterEncoding(cs);
				} else {
					res.setCharacterEncoding(cs);
				}
			}
		}
		// -- Content Encoding Detection --
		// FIXME not that readable, could be simplified
		String ce = res.getHeader(HEADER_RES_CONTENT_ENCODING);
		boolean zipped = false;
		if (ce != null) {
			ce = ce.toLowerCase();
			if (ce.contains("gzip")) {
				zipped = true;
			}
		}

		// -- Body --
		StringBuilder body = new StringBuilder();
		// TODO move this inside the Try.
		BufferedReader br = null;
		try {
			if (zipped) {
				InputStreamReader unzippedStream = new InputStreamReader(
						new GZIPInputStream(aConn.getInputStream()), cs);
				br = new BufferedReader(unzippedStream);
			} else {
				br = new BufferedReader(
						new InputStreamReader(aConn.getInputStream(), cs));
			}
			// Lines are joined with "\n", so CRLF becomes LF and a trailing newline is dropped:
			// "a\r\nb\n" becomes "a\nb".
			String line = br.readLine();
			while (line != null) {
				body.append(line);
				line = br.readLine();
				if (line != null) {
					body.append("\n");
				}
			}
			res.setResponseBody(body.toString());
			// getInputStream throws IOException for status 400 and above, so those responses end
			// as HttpRuntimeException and never reach this line.
			res.setResponseCode(aConn.getResponseCode());
		} finally {
			// Close the buffer and force the socket release
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					LOGGER.error("processResponse() : unable to close BufferedReader : " + e, e);
				}
			}
		}
		return res;
	}

	/**
	 * Runs the HTTP request and returns the response.
	 *
	 * @param aRequest HTTP request.
	 * @param aHandler callback to be used when a response has been set.
	 * @return the response.
	 */
	public HttpResponse doRequest(final HttpRequest aRequest,
			final HttpHandler aHandler) {
		HttpResponse response = null;
		HttpURLConnection c = null;

		try {
			// Initialization of HTTP header
			String charset = aRequest.getCharacterEncoding();
			// UTF-8 is the default for encoding parameters and for Accept-Charset. It is separate
			// from the ISO-8859-1 response default.
			charset = charset == null ? HttpClient.DEFAULT_URL_ENCODING
					: charset;
			// Reminds some data in the request
			aRequest.setURL(mUrl);
			aRequest.setMethod(mMethod);
			// Formatting the parameters
			String p = getRequestParams(aRequest, charset);
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("doRequest() : URL=" + p);
			}
			// Init connexion
			c = getConnexion(p);
			// Add header
			writeRequestHeader(aRequest, c, charset);
			// Add cookies
			writeRequestCookie(aRequest, c);
			// For POST a set stream takes precedence: p is then not sent at all.
			if (METHOD_POST.equals(aRequest.getMethod())) {
				// In case of post destination, the request is stored in the
				// body
				if (aRequest.getStream() != null) {
					writeRequestStream(c.getOutputStream(), aRequest.getStream());
				} else {
					writeRequestStream(c.getOutputStream(), p);
				}
			}
			// connect() does nothing if getOutputStream has already opened the connection for
			// POST.
			c.connect();
			// FIXME detect HTTP status 401 (not authorised)
			// If so send default authentication
			response = processResponse(c);
			if (aHandler != null) {
				aHandler.process(new HttpRequestWrapper(aRequest), response);
			}
		} catch (ConnectException e) {
			// Connect and timeout failures get the same message as any other IOException, with
			// mUrl as the message parameter. Runtime exceptions pass through unwrapped, but the
			// finally block still runs.
			LOGGER.error("doRequest() : unable to establish a connection with HTTP server : " + e);
			throw new HttpRuntimeException(e, ArkhamMessages.Http.BadConnection,
					mUrl);
		} catch (SocketTimeoutException e) {
			LOGGER.error("doRequest() : unable to establish a connection with HTTP server : " + e);
			throw new HttpRuntimeException(e, ArkhamMessages.Http.BadConnection,
					mUrl);
		} catch (IOException e) {
			LOGGER.error("doRequest() : unable to establish a connection with HTTP server : " + e);
			throw new HttpRuntimeException(e, ArkhamMessages.Http.BadConnection,
					mUrl);
		} finally {
			// disconnect and returnToPool run on every exit path, so the client always leaves
			// _inUse.
			if (c != null) {
				c.disconnect();
			}

			// This ensure the client is correctly moved to the appropriate pool
			returnToPool();
		}
		// Never null: every failure leaves by an exception.
		return response;
	}
}
