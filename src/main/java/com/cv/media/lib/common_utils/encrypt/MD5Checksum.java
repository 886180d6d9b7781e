/*
 * Feeds the UTF-8 bytes of each text passed to update into one MD5 digest, and getChecksum
 * finishes it as 32 lower-case hex characters. Call update any number of times before getChecksum.
 */
package com.cv.media.lib.common_utils.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the UTF-8 texts given to {@link #update(String)}, as lower-case hex.
 */
public class MD5Checksum {
    private final MessageDigest digest;

    public MD5Checksum() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(String text) {
        // A null text adds nothing to the digest.
        if (text != null) {
            digest.update(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public String getChecksum() {
        // digest() also resets the digest, so a second getChecksum without new updates starts from
        // a fresh state.
        byte[] bytes = digest.digest();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // A negative byte prints as its unsigned value, e.g. -1 gives "ff"; %02 pads 10 to
            // "0a".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
