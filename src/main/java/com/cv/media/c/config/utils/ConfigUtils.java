/*
 * Reads a text file bundled in the app's assets and returns it as a UTF-8 string. All failures
 * become null.
 */
package com.cv.media.c.config.utils;

import android.content.Context;

import com.cv.media.lib.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ConfigUtils {
    private static final String TAG = ConfigUtils.class.getSimpleName();

    /**
     * The content of the asset file {@code fileName}, or null when it can't be read.
     */
    public static String getJsonFromAssets(String fileName, Context context) {
        // A null context returns null before the asset manager is touched.
        if (context == null) {
            return null;
        }
        // try-with-resources closes both streams, on success and on failure.
        try (InputStream is = context.getAssets().open(fileName);
             ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[2048];
            int count;
            // Copies in chunks of up to 2048 bytes until read returns -1 at the end of the file.
            while ((count = is.read(buffer)) != -1) {
                bos.write(buffer, 0, count);
            }
            return bos.toString("UTF-8");
        } catch (Exception e) {
            // Logs the file name and reason. Callers get null either way, so a missing file and a
            // read error look the same.
            Logger.w(TAG, "read asset %s failed: %s", fileName, e.getMessage());
            return null;
        }
    }
}
