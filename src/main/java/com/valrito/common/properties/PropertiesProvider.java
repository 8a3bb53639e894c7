package com.valrito.common.properties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is the PARENT class for providers. A provider can return a java properties
 * (comprising key=values) which can be the result of a system properties, a flat file, an XML
 * query, etc ...
 * 
 */
public abstract class PropertiesProvider {

    /**
     * Both are shared across all providers for the whole class.
     */
    private final static List<PropertiesProvider> PROVIDERS = new ArrayList<>();
    private final static Map<String, String> PROPS_MAP = new HashMap<>();

    public final synchronized static void addProvider(final PropertiesProvider pp) throws IOException {
        if (pp == null) {
            return;
        }
        // The provider is listed before loading. If getProperties throws, it stays listed but adds
        // no keys.
        PROVIDERS.add(pp);
        final Map<String, String> p = pp.getProperties();
        if (p != null) {
            // Later providers override earlier ones key by key. Null values are copied too, so
            // getProperty falls back to the default.
            PROPS_MAP.putAll(p);
        }
    }

    public final static Map<String, String> getAllProperties() {
        // Returns the live map. Reads through it do not take the class lock that addProvider and
        // getProperty hold.
        return PROPS_MAP;
    }

    protected abstract Map<String, String> getProperties() throws IOException;

    public final static String getProperty(final String key) {
        return getProperty(key, null);
    }

    public final synchronized static String getProperty(final String key, final String defaultValue) {
        final String result = PROPS_MAP.get(key);
        if (result == null) {
            return defaultValue;
        }
        return result;
    }
}
