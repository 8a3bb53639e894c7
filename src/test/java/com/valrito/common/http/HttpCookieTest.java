/*
 * Checks HttpCookie parsing of Set-Cookie values, its map and JSESSIONID lookups, its text forms,
 * and the refusal of bad cookie names.
 */
package com.valrito.common.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class HttpCookieTest {

	@Test
	void parsesSetCookieValuesWithTheirAttributes() {
		final List<HttpCookie> cookies = HttpCookie.parse(List.of("JSESSIONID=abc; Path=/; HttpOnly",
				"id=42; Max-Age=60; Domain=example.test; Expires=Wed, 01 Jan 2031 00:00:00 GMT; Secure; Version=1",
				"id=43; Max-Age=soon", "sid=7; SameSite=Lax; Path=/"));
		assertEquals("abc", HttpCookie.getJSessionId(cookies));
		final HttpCookie second = cookies.get(1);
		assertEquals("example.test", second.getDomain());
		assertEquals("1", second.getVersion());
		assertEquals("true", second.getSecure());
		// getStringValue writes name=value, then Max-Age, Expires and Domain. Secure and Version
		// are not written.
		assertEquals("id=42; Max-Age=60; Expires=Wed, 01 Jan 2031 00:00:00 GMT; Domain=example.test",
				second.getStringValue());
		final Map<String, HttpCookie> map = HttpCookie.getMap(cookies);
		// The map is keyed by name, so the later "id" replaces the earlier one and four cookies
		// give three entries.
		assertEquals(3, map.size());
		assertEquals("7", map.get("sid").getValue());
		assertEquals("43", map.get("id").getValue());
		assertEquals(-1, map.get("id").getMaxAge());
		// toString keeps Path but leaves out HttpOnly.
		assertEquals("JSESSIONID=abc; Path=/", map.get("JSESSIONID").toString());
		// A list with no JSESSIONID cookie gives null.
		assertNull(HttpCookie.getJSessionId(List.of(second)));
	}

	@Test
	void invalidNamesAreRefused() {
		HttpRuntimeException e = assertThrows(HttpRuntimeException.class,
				() -> HttpCookie.parse(List.of("Path=/; Domain=example.test")));
		assertEquals("Name and Value of cookie cannot be null.", e.getMessage());
		e = assertThrows(HttpRuntimeException.class,
				() -> new HttpCookie("$id", "1", null, null, -1, null, null, null, null));
		assertEquals("Name and Value of cookie cannot be null.", e.getMessage());
		assertThrows(HttpRuntimeException.class, () -> new HttpCookie("a b", "1", null, null, -1, null, null, null, null));
	}
}
