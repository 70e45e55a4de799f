/*
 * Turns an input stream into UTF-8 text with one stateless helper that reads the stream to its end
 * and always closes it.
 */
package com.yd.sdk.utils.net.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamUtils {

    private StreamUtils() {
    }

    /** Reads the whole stream as UTF-8 text ("" when empty) and closes it. */
    public static String readString(InputStream in) throws IOException {
        // A null stream counts as empty and nothing is read.
        if (in == null) {
            return "";
        }
        // try-with-resources closes the stream even when a read fails, so the caller gives up the
        // stream on calling this.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding waits until every byte is read, so a multi-byte character split across two
            // buffer reads still decodes whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
