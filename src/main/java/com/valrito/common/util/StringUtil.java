package com.valrito.common.util;

import java.util.Arrays;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * Every '&' is escaped, even one already starting an entity: "&lt;" becomes "&amp;lt;". Null
     * input returns null.
     */
    public static String escapeValue(String value) {
        if (value == null) return null;
        StringBuilder localValue = new StringBuilder(value.length());
        char c;
        for (int i = 0, L = value.length(); i < L; i++) {
            c = value.charAt(i);
            if (c == '<') {
                localValue.append("&lt;");
            }
            else if (c == '>') {
                localValue.append("&gt;");
            }
            else if (c == '&') {
                localValue.append("&amp;");
            }
            else if (c == '\'') {
                localValue.append("&apos;");
            }
            else if (c == '\"') {
                localValue.append("&quot;");
            }
            else {
                localValue.append(c);
            }
        }
        return localValue.toString();
    }

    /**
     * Convert an array Object into a String
     * @param array
     * @return a string that represents the object
     */
    public static String convert2String(Object[] array) {
        if (array == null) return null;
        String[] response = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            // Null elements become "null". Nested arrays print via their own toString, not element
            // by element.
            response[i] = String.valueOf(array[i]);
        }
        return Arrays.toString(response);
    }
}
