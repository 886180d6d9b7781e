package com.cv.media.c.proxy.proxy.common;

import java.util.Map;

/** A ranged request for a stream: url and byte range [begin, end] (end -1: to the end). */
public class StreamRequest {
    public final int type;
    public final String url;
    public final long begin;
    public final long end;
    public final Map<String, String> headers;

    public StreamRequest(int type, String url, long begin, long end, Map<String, String> headers) {
        this.type = type;
        this.url = url;
        this.begin = begin;
        this.end = end;
        this.headers = headers;
    }
}
