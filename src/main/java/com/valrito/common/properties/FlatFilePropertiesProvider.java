/*
 * Supplies the key/value pairs of one file, read as UTF-8 through UTF8FileReader and parsed by
 * FlatProp, and caches the resulting map for later calls.
 */
package com.valrito.common.properties;

import com.valrito.common.properties.reader.UTF8FileReader;

import java.io.File;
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
public class FlatFilePropertiesProvider extends PropertiesProvider {

    private File mFile;
    private Map<String, String>mProps;

    public FlatFilePropertiesProvider(final File file) {
        if (file == null) {
            throw new NullPointerException("The file cannot be null, please review your code design !!!");
        }
        this.mFile = file;
    }

    /**
     * Synchronized so that two first calls at the same time do not both read the file.
     */
    @Override
    public synchronized Map<String, String> getProperties() throws IOException {
        if (this.mProps == null) {
            // Kept only once loaded, so a failed load is tried again on the next call.
            final Map<String, String> props = new HashMap<>();
            // Try-with-resources closes the reader even when load throws.
            try (Reader reader = new UTF8FileReader(this.mFile);){
                final FlatProp p = new FlatProp();
                p.load(reader);
                // Copies into a new HashMap so the returned map is separate from FlatProp's; keys
                // without a value keep a null value.
                for (final String key : p.getKeys()) {
                    final String value = p.getProperty(key);
                    props.put(key, value);
                }
                this.mProps = props;
            } catch (final UnsupportedEncodingException e) {
                // UnsupportedEncodingException is itself an IOException, so this only rewraps it
                // with the method name as a prefix; other IOExceptions pass through unchanged.
                throw new IOException("getProperties() : " + e.toString(), e);
            }
        }
        return this.mProps;
    }
}
