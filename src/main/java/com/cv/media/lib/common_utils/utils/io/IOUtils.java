/*
 * Closes a Closeable inside finally blocks without throwing: a null is skipped and any close
 * exception is swallowed.
 */
package com.cv.media.lib.common_utils.utils.io;

import java.io.Closeable;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
