package com.valrito.common.properties.reader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * A specific reader to specify read charset.
 */
public class CharsetFileReader extends InputStreamReader {

    /**
     * constructor - specifies file and read it
     *
     * @param file    the file to read
     * @param charset the charset
     * @throws IOException           if the file can not be reade or the charset is unknown
     */
    public CharsetFileReader(File file, String charset) throws IOException {
        // The file stream opened here belongs to this reader and is closed when the reader is
        // closed; a missing or unreadable file throws before any reader exists.
        super(new FileInputStream(file), charset);
    }

    /**
     * constructor - specifies file and read it
     *
     * @param is      input stream hols the file to read
     * @param charset the charset
     * @throws UnsupportedEncodingException if the charset is unknown
     */
    public CharsetFileReader(InputStream is, String charset) throws UnsupportedEncodingException {
        // The caller's stream is wrapped as is, and closing this reader also closes that stream.
        super(is, charset);
    }
}
