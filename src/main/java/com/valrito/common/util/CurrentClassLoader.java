/*
 * Returns this class's Class object by building a throwaway instance.
 */
package com.valrito.common.util;

public final class CurrentClassLoader {

    private CurrentClassLoader() {
    }

    public static Class<? extends CurrentClassLoader> getCurrentClass() {
        return new CurrentClassLoader().getClass();
    }
}
