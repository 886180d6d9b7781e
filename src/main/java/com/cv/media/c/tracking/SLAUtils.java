/*
 * Encodes a string's UTF-8 bytes as Base64 on one line, with no line breaks.
 */
package com.cv.media.c.tracking;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

class SLAUtils {

    static String encode(String content) {
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
