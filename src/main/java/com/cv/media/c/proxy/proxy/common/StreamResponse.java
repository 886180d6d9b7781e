/*
 * Carries one stream answer from HttpStreamUrlConnection to its caller as an unchangeable set of
 * status code, lengths, content type and the body stream to read.
 */
package com.cv.media.c.proxy.proxy.common;

import java.io.InputStream;

/** The answer to a StreamRequest: status, total length, content type and the body. */
public class StreamResponse {
    private final int code;
    /**
     * contentLength counts the bytes of this body and totalLength those of the whole resource; for
     * a ranged answer with Content-Range bytes 500-999/8000 they are 500 and 8000.
     */
    private final long contentLength;
    private final long totalLength;
    private final String contentType;
    private final InputStream inputStream;

    public StreamResponse(int code, long contentLength, long totalLength, String contentType, InputStream inputStream) {
        this.code = code;
        this.contentLength = contentLength;
        this.totalLength = totalLength;
        this.contentType = contentType;
        this.inputStream = inputStream;
    }

    public int getCode() {
        return code;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public String getContentType() {
        return contentType;
    }

    public InputStream getInputStream() {
        return inputStream;
    }
}
