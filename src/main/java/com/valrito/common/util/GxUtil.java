package com.valrito.common.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers: silent close and stream copy.
 */
public final class GxUtil {

    private GxUtil() {
    }

    /**
     * Closes the given resource; a null argument and the exception of close are ignored.
     */
    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored on purpose
            }
        }
    }

    /**
     * Copies every byte of is to os through a buffer of the given size, then flushes os. Both
     * streams stay open.
     */
    public static void copyIs2Os(InputStream is, OutputStream os, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        int read;
        while ((read = is.read(buffer)) != -1) {
            os.write(buffer, 0, read);
        }
        os.flush();
    }
}
