/*
 * Checks that PropertiesProvider looks up each key across its added providers, with later ones
 * overriding earlier ones: a UTF-8 flat file, then a reader, then system properties. A blank value
 * or a missing key yields the default or null.
 */
package com.valrito.common.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesProviderTest {

	@Test
	void laterProvidersOverrideEarlierOnes(@TempDir final Path aDir) throws IOException {
		final File file = aDir.resolve("app.properties").toFile();
		Files.writeString(file.toPath(), "prov.city=Z\u00fcrich\nprov.shared=file\nprov.blank=\n", StandardCharsets.UTF_8);
		final boolean[] closed = new boolean[1];
		// Overrides close to record that the provider closed the reader it was given.
		final StringReader reader = new StringReader("prov.shared=reader\n") {
			@Override
			public void close() {
				closed[0] = true;
				super.close();
			}
		};
		// Set before the system provider is added, so that provider finds it.
		System.setProperty("prov.system", "sys");

		PropertiesProvider.addProvider(new FlatFilePropertiesProvider(file));
		// Before the reader is added, the file's value is the one returned.
		assertEquals("file", PropertiesProvider.getProperty("prov.shared"));
		PropertiesProvider.addProvider(new FlatReaderPropertiesProvider(reader));
		PropertiesProvider.addProvider(new SystemPropertiesProvider());

		// The reader is already closed here, after the providers have been added.
		assertTrue(closed[0]);
		assertEquals("Z\u00fcrich", PropertiesProvider.getProperty("prov.city"));
		// The reader was added after the file, so its value overrides the file's.
		assertEquals("reader", PropertiesProvider.getProperty("prov.shared", "default"));
		assertEquals("sys", PropertiesProvider.getProperty("prov.system"));
		// "prov.blank" is present with an empty value, yet the default is returned as if the key
		// were missing.
		assertEquals("default", PropertiesProvider.getProperty("prov.blank", "default"));
		assertNull(PropertiesProvider.getProperty("prov.missing"));
	}
}
