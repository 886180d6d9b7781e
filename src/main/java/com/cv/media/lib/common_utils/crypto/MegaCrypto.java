package com.cv.media.lib.common_utils.crypto;

import android.util.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * MEGA file crypto: the file key of a link and the AES-CTR cipher that decrypts the file.
 */
public class MegaCrypto {
    private static final MegaCrypto INSTANCE = new MegaCrypto();

    public static MegaCrypto get() {
        return INSTANCE;
    }

    /**
     * Decodes MEGA's URL-safe Base64 (no padding, '-' and '_', ',' ignored).
     */
    public byte[] base64urldecode(String data) {
        return Base64.decode(data.replace(",", ""), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * A cipher decrypting the file from byte {@code startPos} (a multiple of 16 is read from the block holding it).
     * A 32-byte node key folds into the AES key (first half XOR second half) and the nonce (bytes 16..23);
     * a 16-byte key is used as is with a zero nonce.
     */
    public Cipher createFileDecryptCipher(byte[] key, long startPos) throws IOException {
        byte[] aesKey = new byte[16];
        byte[] iv = new byte[16];
        if (key.length >= 32) {
            for (int i = 0; i < 16; i++) {
                aesKey[i] = (byte) (key[i] ^ key[i + 16]);
            }
            System.arraycopy(key, 16, iv, 0, 8);
        } else {
            System.arraycopy(key, 0, aesKey, 0, Math.min(16, key.length));
        }
        ByteBuffer.wrap(iv, 8, 8).putLong(startPos / 16);
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
