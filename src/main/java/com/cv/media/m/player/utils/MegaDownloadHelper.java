/*
 * Opens an HTTP GET for an encrypted remote file from a given byte offset and wraps the response
 * in a decrypting stream. buildHttpReqHeader rounds the offset down to a 16-byte boundary for the
 * Range header. buildDecryptInputStream sends those headers, builds the cipher from the base64url
 * key and the offset, then drops the extra leading bytes so the stream begins exactly at the
 * requested offset.
 */
package com.cv.media.m.player.utils;

import com.cv.media.lib.common_utils.crypto.MegaCrypto;
import com.cv.media.lib.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class MegaDownloadHelper {

    private static final String TAG = MegaDownloadHelper.class.getSimpleName();

    public static final String USER_AGENT = "MEGA Android SDK (Linux 3.10.33 armv7l) MegaClient/2.6.0";
    /**
     * The Range start and the number of bytes skipped after decryption both come from this size,
     * so the two stay in step.
     */
    private static final int STREAM_BLOCK_SIZE = 16;

    public static Map<String, String> buildHttpReqHeader(long startPos) {
        // For startPos 37: streamSyncSize is 5 and realStartPos is 32, so the header is
        // "bytes=32-".
        long streamSyncSize = startPos % STREAM_BLOCK_SIZE;
        long realStartPos = startPos - streamSyncSize;

        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", USER_AGENT);
        header.put("Connection", "Keep-Alive");

        // Offset 0 sends no Range header, so the whole file is requested.
        if (startPos > 0) {
            header.put("Range", String.format("bytes=%d-", realStartPos));
        }

        return header;
    }

    public static InputStream buildDecryptInputStream(String fileUrl, String base64DecodeKey, long startPos) throws IOException {
        Logger.i(TAG, "file url %s", fileUrl);
        URL url = URI.create(fileUrl).toURL();
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.setUseCaches(false);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(false);
        urlConnection.setReadTimeout(60000);

        Map<String, String> header = buildHttpReqHeader(startPos);
        for (String key : header.keySet()) {
            urlConnection.setRequestProperty(key, header.get(key));
        }

        urlConnection.connect();

        InputStream is;
        // The status code is read only to make the request complete and its value is not checked
        // here; an error status surfaces as an IOException from getInputStream.
        urlConnection.getResponseCode();
        is = urlConnection.getInputStream();

        byte[] decodeKeyBytes = MegaCrypto.get().base64urldecode(base64DecodeKey);
        Cipher cipher = MegaCrypto.get().createFileDecryptCipher(decodeKeyBytes, startPos);
        InputStream cipherIs = new CipherInputStream(is, cipher);

        // 跳过对齐到块边界时多请求的字节
        long streamSyncSize = startPos % STREAM_BLOCK_SIZE;
        // Continuing the example, the 5 decrypted bytes at offsets 32 to 36 are read and dropped;
        // an early end of stream stops the skip.
        if (streamSyncSize > 0) {
            for (int i = 0; i < streamSyncSize; i++) {
                if (cipherIs.read() == -1) {
                    break;
                }
            }
        }

        return cipherIs;
    }

    public static SSLSocketFactory createSslSocketFactory() throws Exception {
        // Null key and trust managers make init use the platform defaults.
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, null, new SecureRandom());
        return sslContext.getSocketFactory();
    }
}
