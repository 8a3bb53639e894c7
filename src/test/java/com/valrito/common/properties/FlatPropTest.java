/*
 * Round-trips FlatProp and XmlProp through their load and store methods. It checks how keys and
 * values are read, how null and special characters are written, and that input with no complete
 * root fails.
 */
package com.valrito.common.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.jupiter.api.Test;

class FlatPropTest {

	@Test
	void flatFileIsReadAndWrittenBack() throws IOException {
		final FlatProp prop = new FlatProp();
		// A "#" line is skipped and a blank line is ignored. Each line splits at its first "=",
		// and keys and values are trimmed. "empty=" and a bare "bare" become keys whose value is
		// null.
		prop.load(new StringReader("# comment\na=b=c\nempty=\n spaced = v \nbare\n\n"));
		assertEquals(Set.of("a", "empty", "spaced", "bare"), prop.getKeys());
		assertEquals("b=c", prop.getProperty("a"));
		assertEquals("v", prop.getProperty("spaced"));
		assertNull(prop.getProperty("empty"));
		// The default is returned when the stored value is null.
		assertEquals("default", prop.getProperty("empty", "default"));
		assertNull(prop.getProperty("bare"));

		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		prop.setProperty("city", "Z\u00fcrich");
		prop.store(out, "an error");
		final FlatProp back = new FlatProp();
		back.load(new InputStreamReader(new ByteArrayInputStream(out.toByteArray()), StandardCharsets.UTF_8));
		assertEquals(prop.getKeys(), back.getKeys());
		assertEquals("b=c", back.getProperty("a"));
		assertEquals("Z\u00fcrich", back.getProperty("city"));
		// A null value is still null after writing and reading back.
		assertNull(back.getProperty("empty"));
	}

	@Test
	void xmlParamsAreWrittenEscapedAndReadBack() throws IOException {
		final XmlProp prop = new XmlProp();
		prop.setProperty("k", "<a & 'b' \"c\">");
		prop.setProperty("n", null);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		prop.store(out, "an error");
		final String xml = out.toString(StandardCharsets.UTF_8);
		// All five XML special characters are written as entities inside the value attribute.
		assertTrue(xml.contains("value=\"&lt;a &amp; &apos;b&apos; &quot;c&quot;&gt;\""), xml);

		final XmlProp back = new XmlProp();
		back.load(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(Set.of("k", "n"), back.getKeys());
		assertEquals("<a & 'b' \"c\">", back.getProperty("k"));
		// A null value is written, then read back as the empty string.
		assertEquals("", back.getProperty("n"));
		// Empty input and an unclosed root element both end in IOException.
		assertThrows(IOException.class, () -> back.load(new StringReader("")));
		assertThrows(IOException.class, () -> back.load(new ByteArrayInputStream("<root>".getBytes(StandardCharsets.UTF_8))));
	}
}
