package com.valrito.common.properties.reader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * A specific reader used to force reading in UTF-8
 */
public class UTF8FileReader extends CharsetFileReader {
    public UTF8FileReader(File file) throws IOException {
        super(file, "UTF-8");
    }

    /**
     * Every Java platform must support UTF-8, so these constructors never throw for an unknown
     * charset.
     */
    public UTF8FileReader(InputStream is) throws UnsupportedEncodingException {
        super(is, "UTF-8");
    }
}
