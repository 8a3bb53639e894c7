/*
 * Holds string keys and values in a HashMap. load reads every line of a Reader before parse turns
 * each line into an entry, and store writes the entries back as key=value lines in UTF-8. The map
 * is package-visible, so XmlProp fills it directly.
 */
package com.valrito.common.properties;

import com.valrito.common.util.GxUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * In this format : key=value other=value2 ...
 *
 */
public class FlatProp {

	// ===========================================================
	// Constants
	// ===========================================================

	public final static String PROP_CHARSET = "UTF-8";

	// ===========================================================
	// Fields
	// ===========================================================

	Map<String, String> mProp;

	// ===========================================================
	// Constructor
	// ===========================================================

	public FlatProp() {
		super();
		this.mProp = new HashMap<>();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void load(final Reader reader) throws IOException {
	    final List<String> result = new ArrayList<>();
	    // All lines are read first, and the reader is handed to GxUtil.closeSilently in finally,
	    // so that happens even when a read fails; parsing runs only afterwards.
	    final BufferedReader br = new BufferedReader(reader, 2048);
	    try {
	        String line;
	        while ((line = br.readLine()) != null) {
	            result.add(line);
	        }
	    } finally {
	        GxUtil.closeSilently(br);
	    }
	    parse(result);
	}

	/**
	 * @param l
	 *            the list of string filtered of comments, it is a list of key values
	 */
	private void parse(final List<String> l) {
		for (final String s : l) {
			// Skips empty lines and lines whose first character is '#'; a line such as "  #x" is
			// not skipped and, having no '=', becomes the untrimmed key "  #x".
			if ((s.length() > 0) && (s.charAt(0) != '#')) {
				// Splits at the first '=', so "a=b=c" gives key "a" and value "b=c", and " k = "
				// gives key "k" with a null value.
				final int pos = s.indexOf('=');
				if (pos != -1) {
					final String key = s.substring(0, pos).trim();
					String value = s.substring(pos + 1).trim(); // additional trim
					if (value.length() == 0) {
						value = null;
					}
					// A later line with the same key overwrites the earlier value.
					this.mProp.put(key, value);
				} else {
					// A line without '=' is kept whole and untrimmed as a key mapped to null.
					this.mProp.put(s, null);
				}
			}
		}

	}

	public String getProperty(final String key) {
		return this.mProp.get(key);
	}

	/**
	 * A key stored with a null value also returns the default.
	 */
	public String getProperty(final String key, final String defaultValue) {
		final String s = this.mProp.get(key);
		if (s == null) {
			return defaultValue;
		} else {
			return s;
		}
	}

	public void setProperty(final String key, final String value) {
		this.mProp.put(key, value);
	}

	/**
	 * Returns the map's live key set, not a copy.
	 */
	public Set<String> getKeys() {
		return this.mProp.keySet();
	}

	public boolean isEmpty() {
		return this.mProp.isEmpty();
	}

	/**
	 * Entries come out in HashMap order; a null value is written as "key=", which parse reads back
	 * as null. The error text ends up as a final "# " comment line with no line end, and the
	 * stream is flushed but not closed.
	 */
	public void store(final OutputStream os, final String error) throws IOException {
		if (os == null) {
			return;
		}
		for (final Map.Entry<String, String> entry : this.mProp.entrySet()) {
			os.write(entry.getKey().getBytes(FlatProp.PROP_CHARSET));
			os.write('=');
			final String value = entry.getValue();
			if (value != null) {
			    os.write(value.getBytes(FlatProp.PROP_CHARSET));
			}
			os.write('\r');
			os.write('\n');
		}
		if (error != null) {
			os.write('#');
			os.write(' ');
			os.write(error.getBytes(FlatProp.PROP_CHARSET));
		}
		os.flush();
	}
}
