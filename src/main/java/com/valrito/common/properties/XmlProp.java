/*
 * Reads and writes the same key/value map as FlatProp, but in XML form. load(InputStream) runs a
 * namespace-aware SAX parse whose handler adds each param element's key and value attributes to
 * the map. store writes a root element containing one param line per entry. The Reader form of
 * load always throws, so callers must pass a stream.
 */
package com.valrito.common.properties;

import com.valrito.common.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlProp extends FlatProp {

	// ===========================================================
	// Constructor
	// ===========================================================

	public XmlProp() {
		super();
	}

	// ===========================================================
	// Methods
	// ===========================================================

	class PropHandler extends DefaultHandler {

		@Override
        public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
			// Namespace awareness makes localName available; param elements match at any depth. An
			// element without a key attribute is ignored, and one without a value attribute stores
			// null.
			if ("param".equals(localName)) {
				final String key = attributes.getValue("key");
				final String value = attributes.getValue("value");
				if (key != null) {
					// Writes straight into the enclosing object's map, so a repeated key keeps its
					// last value.
					XmlProp.this.mProp.put(key, value);
				}
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}

	@Override
    public void load(final Reader reader) throws IOException {
	    // Any caller of the Reader overload gets an IOException instead of a flat-format parse.
	    throw new IOException("Unusable load signature for this class");
	}

	public void load(final InputStream is) throws IOException {
		try {
			final SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			// do not resolve external entities
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			final SAXParser sp = spf.newSAXParser();
			sp.parse(is, new PropHandler());
		} catch (final ParserConfigurationException e) {
			// Parser setup and parse errors both surface as IOException with the original as
			// cause.
			throw new IOException(e.toString(), e);
		} catch (final SAXException e) {
			throw new IOException(e.toString(), e);
		}
	}

	/**
	 * Keys and values pass through StringUtil.escapeValue. A null value is written as value="",
	 * which load reads back as an empty string rather than null.
	 */
	@Override
    public void store(final OutputStream os, final String error) throws IOException {
		if (os == null) {
			return;
		}
		// The declared encoding matches PROP_CHARSET, which is used to encode every byte written.
		os.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n".getBytes(FlatProp.PROP_CHARSET));
		os.write("<root>\r\n".getBytes(FlatProp.PROP_CHARSET));
		for (final Map.Entry<String, String> entry : this.mProp.entrySet()) {
			os.write("\t<param key=\"".getBytes(FlatProp.PROP_CHARSET));
			os.write(StringUtil.escapeValue(entry.getKey()).getBytes(FlatProp.PROP_CHARSET));
			os.write("\" value=\"".getBytes(FlatProp.PROP_CHARSET));
			final String value = entry.getValue();
			if (value != null) {
			    final String v = StringUtil.escapeValue(value);
			    os.write(v.getBytes(FlatProp.PROP_CHARSET));
			}
			os.write("\"/>".getBytes(FlatProp.PROP_CHARSET));
			os.write('\r');
			os.write('\n');
		}
		if (error != null) {
			os.write("\t<error>".getBytes(FlatProp.PROP_CHARSET));
			os.write(error.getBytes(FlatProp.PROP_CHARSET));
			os.write("</error>".getBytes(FlatProp.PROP_CHARSET));
			os.write('\r');
			os.write('\n');
		}
		// The root element is closed with no trailing line end, and the stream is left open.
		os.write("</root>".getBytes(FlatProp.PROP_CHARSET));
	}
}
