/*
 * Copies the JVM system properties into a map on the first call and returns that same map on every
 * later call.
 */
package com.valrito.common.properties;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * This provider loads the JVM system properties.
 * 
 *
 */
public class SystemPropertiesProvider extends PropertiesProvider {

    private Map<String, String> mSystemProps;
    
    @Override
    public synchronized Map<String, String> getProperties() {
        if (this.mSystemProps == null) {
            final Properties p = System.getProperties();
            this.mSystemProps = new HashMap<>(p.size());
            for (final Object key : p.keySet()) {
                // Non-String keys are skipped. Values that are null or blank after trimming are
                // stored as null, so a property set to "  " maps to null, while other values are
                // kept untrimmed.
                if (key instanceof String) {
                    final String value = p.getProperty(key.toString());
                    if ((value != null) && (value.trim().length() > 0)) {
                        this.mSystemProps.put(key.toString(), value);
                    } else {
                        this.mSystemProps.put(key.toString(), null);
                    }
                }
            }
        }
        return this.mSystemProps;
    }
}
