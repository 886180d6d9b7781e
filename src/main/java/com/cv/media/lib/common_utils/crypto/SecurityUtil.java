package com.cv.media.lib.common_utils.crypto;

/**
 * Decryption of the player's protected server strings. The key lives in the vendor's security SDK,
 * which this build does not have: decryption fails and the caller keeps the text as received.
 */
public class SecurityUtil {
    private static final SecurityUtil INSTANCE = new SecurityUtil();

    public static SecurityUtil getInstance() {
        return INSTANCE;
    }

    public String decryptString(String encrypted) {
        throw new UnsupportedOperationException("no decryption key in this build");
    }
}
