/*
 * Drives HttpClient against two kinds of server. One is an in-process HttpServer on loopback whose
 * /echo handler records the request in SEEN and sends back fixed headers, cookies and body. The
 * other is a one-shot raw socket that writes a response head and body byte for byte, for cases the
 * HttpServer can't produce. The tests cover query and form encoding, headers, cookies, the charset
 * taken from Content-Type, gzip bodies, client pooling and the exception raised on each kind of
 * failure.
 */
package com.valrito.common.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HttpClientTest {

	/**
	 * This server is shared by every test and bound to port 0. url() reads the port actually
	 * given, so tests never hard-code one.
	 */
	private static HttpServer sServer;

	/** What the server saw of the last request: method, query, headers and body. */
	private static final Map<String, String> SEEN = new ConcurrentHashMap<>();

	@BeforeAll
	static void startServer() throws IOException {
		// Port 0 lets the system choose a free port, and a backlog of 0 leaves the queue length to
		// the system default.
		sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		sServer.createContext("/echo", HttpClientTest::echo);
		sServer.createContext("/missing", aExchange -> {
			// A length of -1 means no body, so this path returns a bare 404.
			aExchange.sendResponseHeaders(404, -1);
			aExchange.close();
		});
		sServer.start();
	}

	@AfterAll
	static void stopServer() {
		sServer.stop(0);
	}

	private static void echo(final HttpExchange aExchange) throws IOException {
		// Cleared first, so nothing from an earlier request remains. The tests read SEEN only
		// after doRequest has returned, by which time this handler has run.
		SEEN.clear();
		SEEN.put("method", aExchange.getRequestMethod());
		// The raw query keeps its +, %XX encoding, so tests compare the encoded form. A missing
		// query or header is stored as the string "null" through String.valueOf.
		SEEN.put("query", String.valueOf(aExchange.getRequestURI().getRawQuery()));
		SEEN.put("body", new String(aExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		for (final String header : new String[] { "X-Test", "Cookie", "Accept-Charset" }) {
			SEEN.put(header, String.valueOf(aExchange.getRequestHeaders().getFirst(header)));
		}
		aExchange.getResponseHeaders().add("X-Reply", "yes");
		// Two separate Set-Cookie headers are sent, so the client must gather every value and not
		// just the first.
		aExchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=abc; Path=/");
		aExchange.getResponseHeaders().add("Set-Cookie", "id=42; Max-Age=60");
		// CRLF line ends are used here, and the test expects the body back as "line1\nline2", with
		// lines joined by \n and no trailing terminator.
		final byte[] body = "line1\r\nline2\r\n".getBytes(StandardCharsets.UTF_8);
		aExchange.sendResponseHeaders(200, body.length);
		try (OutputStream os = aExchange.getResponseBody()) {
			os.write(body);
		}
	}

	private static URL url(final String aPath) throws IOException {
		return new URL("http://127.0.0.1:" + sServer.getAddress().getPort() + aPath);
	}

	/**
	 * Answers one request from a plain socket, with the head and body written exactly as given.
	 */
	private static URL answerOnce(final String aHead, final byte[] aBody) throws IOException {
		// A backlog of 1 is enough for the single connection. The accept timeout makes the thread
		// give up after 5 s if the client never connects.
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		server.setSoTimeout(5000);
		final Thread thread = new Thread(() -> {
			try (server; Socket socket = server.accept()) {
				socket.setSoTimeout(5000);
				final InputStream in = socket.getInputStream();
				// These lines read up to the end of the request head without parsing it; the
				// request body is never read.
				int last = 0;
				int matched = 0;
				while (matched < 4 && (last = in.read()) != -1) {
					// matched counts how much of \r\n\r\n has been seen: even counts expect \r and
					// odd counts \n, and any other byte resets it to 0. The head "GET /
					// ...\r\n\r\n" drives it 1, 2, 3, 4 on its last four bytes, and the loop
					// stops.
					matched = (last == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : 0;
				}
				final OutputStream out = socket.getOutputStream();
				// The given head must end in \r\n. Content-Length is computed from the body,
				// Connection: close is added, and a blank line closes the head. ISO-8859-1 turns
				// each char into exactly one byte.
				out.write((aHead + "Content-Length: " + aBody.length + "\r\nConnection: close\r\n\r\n")
						.getBytes(StandardCharsets.ISO_8859_1));
				out.write(aBody);
				out.flush();
			} catch (IOException e) {
				// the client reports it
			}
		});
		// A daemon thread, so a server left waiting can't keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
		// The ServerSocket is already listening once it is constructed, so the URL can be returned
		// before accept runs in the thread.
		return new URL("http://127.0.0.1:" + server.getLocalPort() + "/");
	}

	@Test
	void getSendsParamsHeadersAndCookiesAndReadsTheResponse() throws IOException {
		final HttpRequest request = new HttpRequest();
		request.setParam("q", "a b");
		// A parameter without a value is sent as a bare name, which shows up as "flag" with no
		// "=".
		request.setParam("flag");
		request.setHeader("X-Test", "hello");
		request.addCookie(new HttpCookie("sid", "7", null, null, -1, null, null, null, null));
		final IHttpRequestCommon[] handled = new IHttpRequestCommon[1];
		final HttpResponse[] handledResponse = new HttpResponse[1];

		final HttpResponse response = HttpClient.create(url("/echo"), HttpClient.METHOD_GET).doRequest(request,
				new HttpHandler() {
					@Override
					public void process(final IHttpRequestCommon aRequest, final HttpResponse aResponse) {
						handled[0] = aRequest;
						handledResponse[0] = aResponse;
					}
				});

		assertEquals("GET", SEEN.get("method"));
		// Both orders are accepted because the client doesn't fix parameter order. The space in "a
		// b" is encoded as "+".
		assertTrue(List.of("q=a+b&flag", "flag&q=a+b").contains(SEEN.get("query")), SEEN.get("query"));
		assertEquals("hello", SEEN.get("X-Test"));
		assertEquals("sid=7", SEEN.get("Cookie"));
		// The client sends Accept-Charset: UTF-8 even though the request set no such header.
		assertEquals("UTF-8", SEEN.get("Accept-Charset"));
		assertEquals(200, response.getResponseCode());
		// getHttpVersion returns the whole status line, not only the protocol token.
		assertEquals("HTTP/1.1 200 OK", response.getHttpVersion());
		// The server sent "X-Reply", so this passes only if header lookup ignores case.
		assertEquals("yes", response.getHeader("X-reply"));
		assertEquals("line1\nline2", response.getResponseBody());
		final Map<String, HttpCookie> cookies = HttpCookie.getMap(response.getCookies());
		assertEquals("abc", cookies.get("JSESSIONID").getValue());
		assertEquals(60, cookies.get("id").getMaxAge());
		// The handler receives the same response object that doRequest returns, along with the
		// request's method and URL.
		assertSame(response, handledResponse[0]);
		assertEquals("GET", handled[0].getMethod());
		assertEquals(url("/echo"), handled[0].getURL());
	}

	@Test
	void contentTypeGivesTheCharsetOfTheBody() throws IOException {
		final byte[] body = "caf\u00e9".getBytes(StandardCharsets.UTF_8);
		HttpResponse response = HttpClient.create(
				answerOnce("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=UTF-8\r\n", body),
				HttpClient.METHOD_GET).doRequest(new HttpRequest(), null);
		// getContentType drops the "; charset=..." part, and getCharacterEncoding takes it from
		// that parameter.
		assertEquals("text/plain", response.getContentType());
		assertEquals("UTF-8", response.getCharacterEncoding());
		assertEquals("caf\u00e9", response.getResponseBody());

		response = HttpClient.create(answerOnce("HTTP/1.1 200 OK\r\nContent-Type: text/html\r\n", body),
				HttpClient.METHOD_GET).doRequest(new HttpRequest(), null);
		assertEquals("text/html", response.getContentType());
		// With no charset parameter the encoding falls back to ISO-8859-1. The two UTF-8 bytes of
		// é are then decoded as two separate characters.
		assertEquals("ISO-8859-1", response.getCharacterEncoding());
		assertEquals(new String(body, StandardCharsets.ISO_8859_1), response.getResponseBody());
	}

	@Test
	void gzipBodyIsUnzipped() throws IOException {
		final ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
			// The gzip data holds a CRLF, and the test expects it back as "\n" after unzipping and
			// line joining.
			gzip.write("zipped\r\nr\u00e9ponse".getBytes(StandardCharsets.ISO_8859_1));
		}
		final HttpResponse response = HttpClient.create(
				answerOnce("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=ISO-8859-1\r\n"
						+ "Content-Encoding: gzip\r\n", zipped.toByteArray()),
				HttpClient.METHOD_GET).doRequest(new HttpRequest(), null);
		assertEquals("zipped\nr\u00e9ponse", response.getResponseBody());
	}

	@Test
	void postSendsFormParamsThenAStreamAndReusesThePooledClient() throws IOException {
		final HttpClient client = HttpClient.create(url("/echo"), HttpClient.METHOD_POST);
		final HttpRequest request = new HttpRequest();
		request.setParam("name", "\u00e9 &");
		// For POST the parameters go in the body, form-encoded in UTF-8: é becomes %C3%A9, the
		// space becomes "+" and "&" becomes %26.
		assertEquals(200, client.doRequest(request, null).getResponseCode());
		assertEquals("POST", SEEN.get("method"));
		assertEquals("name=%C3%A9+%26", SEEN.get("body"));

		final HttpClient again = HttpClient.create(url("/echo"), HttpClient.METHOD_POST);
		// create returns the same instance for the same URL and method, so the client is pooled
		// and reused.
		assertSame(client, again);
		final HttpRequest streamed = new HttpRequest();
		streamed.setParam("ignored", "x");
		streamed.setStream(new ByteArrayInputStream("raw body".getBytes(StandardCharsets.UTF_8)));
		// When a stream is set, its bytes become the body and the "ignored" parameter is not sent.
		again.doRequest(streamed, null);
		assertEquals("raw body", SEEN.get("body"));
	}

	@Test
	void failuresEndInHttpRuntimeException() throws IOException {
		final URL missing = url("/missing");
		HttpRuntimeException e = assertThrows(HttpRuntimeException.class,
				() -> HttpClient.create(missing, HttpClient.METHOD_GET).doRequest(new HttpRequest(), null));
		// A 404 reply ends in the same message as a failed connection.
		assertEquals("Unable to establish a connection with HTTP server : " + missing, e.getMessage());

		final int closedPort;
		// The socket is opened and closed at once to get a port that most likely has no listener,
		// so the connect is refused and the ConnectException becomes the cause.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		final URL closed = new URL("http://127.0.0.1:" + closedPort + "/");
		e = assertThrows(HttpRuntimeException.class,
				() -> HttpClient.create(closed, HttpClient.METHOD_GET).doRequest(new HttpRequest(), null));
		assertEquals("Unable to establish a connection with HTTP server : " + closed, e.getMessage());
		assertInstanceOf(ConnectException.class, e.getCause());

		// A null URL is refused in create itself, before any request is made.
		e = assertThrows(HttpRuntimeException.class, () -> HttpClient.create(null, HttpClient.METHOD_GET));
		assertEquals("URL cannot be null.", e.getMessage());
	}
}
