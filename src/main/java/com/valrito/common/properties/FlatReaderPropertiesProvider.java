package com.valrito.common.properties;

import com.valrito.common.util.GxUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * This provider loads a java properties (key=values) file which is ENCODED IN **UTF-8**
 * 
 *
 */
public class FlatReaderPropertiesProvider extends PropertiesProvider {

    private Reader mReader;
    private Map<String, String>mProps;

    public FlatReaderPropertiesProvider(final Reader reader) {
        if (reader == null) {
            throw new NullPointerException("The reader cannot be null, please review your code design !!!");
        }
        this.mReader = reader;
    }

    @Override
    public synchronized Map<String, String> getProperties() throws IOException {
        // Only the first call reads. The reader is consumed and closed here, so it cannot be
        // loaded again.
        if (this.mProps == null) {
            // Kept only once loaded, so a failed load fails again on the next call (the reader is
            // closed) instead of returning no properties.
            final Map<String, String> props = new HashMap<>();
            try{
                final FlatProp p = new FlatProp();
                p.load(this.mReader);
                for (final String key : p.getKeys()) {
                    final String value = p.getProperty(key);
                    props.put(key, value);
                }
                this.mProps = props;
            } catch (final UnsupportedEncodingException e) {
                throw new IOException("getProperties() : " + e.toString(), e);
            } finally {
                // The reader is closed even when parsing fails.
                GxUtil.closeSilently(this.mReader);
            }
        }
        // Returns the internal mutable map.
        return this.mProps;
    }
}
