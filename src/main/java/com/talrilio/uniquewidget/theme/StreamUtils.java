/*
 * Copies everything left in one stream to another in 8 KB chunks. Neither stream is flushed or
 * closed here.
 */
package com.talrilio.uniquewidget.theme;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
