/*
 * Decodes cloud streams from any byte offset. A factory holds an optional key, set either from
 * base64url text or from raw bytes. decorateInputStream wraps a stream in a CipherInputStream
 * built for that key and offset, or returns the stream untouched when no key is set.
 */
package com.cv.media.c.proxy.common;

import com.cv.media.lib.common_utils.crypto.MegaCrypto;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * Wraps a stream read from the cloud so that it is decrypted from a given position on
 * (MEGA-style AES-CTR with the resource's decode key). Subclasses may decode differently.
 */
public class DecorateServerInputStreamFactory {
    /**
     * A null key means streams pass through undecoded.
     */
    private byte[] decodeKey;
    /**
     * Only stored and returned here; decoding does not use it.
     */
    private int streamBlockSize;

    public DecorateServerInputStreamFactory() {
    }

    public static DecorateServerInputStreamFactory createDecorateServerInputStreamFactory(String decodeKey, int blockSize) {
        DecorateServerInputStreamFactory factory = new DecorateServerInputStreamFactory();
        // Goes through setDecodeKey, so a null or empty string leaves the factory without a key.
        factory.setDecodeKey(decodeKey);
        factory.streamBlockSize = blockSize;
        return factory;
    }

    public static DecorateServerInputStreamFactory createDecorateServerInputStreamFactory(byte[] decodeKey, int blockSize) {
        DecorateServerInputStreamFactory factory = new DecorateServerInputStreamFactory();
        // The bytes are kept as given, with no decoding or copying.
        factory.decodeKey = decodeKey;
        factory.streamBlockSize = blockSize;
        return factory;
    }

    public void setDecodeKey(String decodeKey) {
        this.decodeKey = decodeKey == null || decodeKey.isEmpty() ? null : MegaCrypto.get().base64urldecode(decodeKey);
    }

    public int getStreamBlockSize() {
        return streamBlockSize;
    }

    public InputStream decorateInputStream(long startPos, InputStream in) throws IOException {
        // With no key, the original stream is returned unchanged.
        if (decodeKey == null) return in;
        // startPos is the file offset of the first byte in `in`. StreamProxyImpl passes 0 when
        // preloading and the range start for a client request, so the cipher is created for the
        // right point in the file.
        Cipher cipher = MegaCrypto.get().createFileDecryptCipher(decodeKey, startPos);
        return new CipherInputStream(in, cipher);
    }
}
