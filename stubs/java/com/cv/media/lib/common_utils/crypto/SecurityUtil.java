/*
 * Stand-in for the vendor's security SDK (SecurityUtil): its key is not in this tree, so decryption
 * fails and the caller keeps the text as received (the local server sends the source lists plain).
 */
package com.cv.media.lib.common_utils.crypto;

public class SecurityUtil {
    private static final SecurityUtil INSTANCE = new SecurityUtil();

    public static SecurityUtil getInstance() {
        return INSTANCE;
    }

    public String decryptString(String encrypted) {
        throw new UnsupportedOperationException("no decryption key in this build");
    }
}
