/*
 * Covers the small helpers. HashCoder is used as a composite key with content-based equality and
 * printing. StringUtil escapes markup characters and prints arrays. StackTraceProvider returns
 * windows of stack frames, either from an exception or from the current call.
 */
package com.valrito.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

	@Test
	void hashCoderComparesNestedArraysByContent() {
		// Nested arrays compare element by element, with null allowed inside.
		final HashCoder key = new HashCoder("a", new Object[] { 1, null });
		final HashCoder same = new HashCoder("a", new Object[] { 1, null });
		assertEquals(key, same);
		assertEquals(key.hashCode(), same.hashCode());
		assertNotEquals(key, new HashCoder("a", new Object[] { 1, 2 }));
		// Flattening the array into separate arguments gives a different key.
		assertNotEquals(key, new HashCoder("a", 1, null));
		assertNotEquals(key, new HashCoder("a"));
		assertNotEquals(key, "a");
		// Nested arrays print as nested brackets.
		assertEquals("[a, [1, null]]", key.toString());
	}

	@Test
	void stringUtilEscapesAndConverts() {
		// The five markup characters are escaped, and the & of an existing entity is escaped
		// again, turning &lt; into &amp;lt;.
		assertEquals("&lt;a href=&apos;x&apos;&gt;&amp;lt;&quot;", StringUtil.escapeValue("<a href='x'>&lt;\""));
		assertNull(StringUtil.escapeValue(null));
		assertEquals("[1, null, x]", StringUtil.convert2String(new Object[] { 1, null, "x" }));
		assertNull(StringUtil.convert2String(null));
		assertSame(CurrentClassLoader.class, CurrentClassLoader.getCurrentClass());
	}

	@Test
	void stackTraceProviderKeepsItsWindowOfFrames() {
		final Exception exception = new Exception();
		final StackTraceProvider fromException = new StackTraceProvider(exception);
		// Frames are joined with \r, one per frame, in the exception's order.
		final String[] frames = fromException.toString().split("\r");
		assertEquals(exception.getStackTrace().length, frames.length);
		assertEquals(exception.getStackTrace()[0].toString(), frames[0]);
		assertEquals(List.of("UtilitiesTest.java"), fromException.getStackTraceFileName(0, 1));
		// A count past the available frames is cut back to the number of frames.
		assertEquals(exception.getStackTrace().length, fromException.getStackTraceFileName(0, 10_000).size());

		// getStackCallList, writeStackTrace and toString come before this method
		final String window = new StackTraceProvider(3, 1).toString();
		// A window of one frame is a single line whose only \r is its last character.
		assertTrue(window.contains("stackTraceProviderKeepsItsWindowOfFrames") && window.indexOf('\r') == window.length() - 1,
				window);
		// A start deeper than the stack yields an empty string.
		assertEquals("", new StackTraceProvider(10_000, 2).toString());

		final List<String> current = StackTraceProvider.getStackCallFromCurrent();
		// The current-call list has 20 entries, and the entry at index 2 is this test method.
		assertEquals(20, current.size());
		assertTrue(current.get(2).contains("stackTraceProviderKeepsItsWindowOfFrames"), current.get(2));
	}
}
