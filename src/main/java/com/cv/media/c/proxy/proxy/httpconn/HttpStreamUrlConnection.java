/*
 * Opens the byte range of a StreamRequest as a StreamResponse. A file: url is read from disk,
 * skipped to begin and cut to the range. Any other url goes through HttpURLConnection with the
 * stored user agent, the request headers and a Range header, and it takes the total length from
 * Content-Range when the server sends one.
 */
package com.cv.media.c.proxy.proxy.httpconn;

import com.cv.media.c.proxy.proxy.common.StreamRequest;
import com.cv.media.c.proxy.proxy.common.StreamResponse;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BoundedInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** Opens ranged HTTP requests for streams with a fixed user agent (file: urls read the cached copy). */
public class HttpStreamUrlConnection {
    private final String userAgent;

    public HttpStreamUrlConnection(String userAgent) {
        this.userAgent = userAgent;
    }

    public StreamRequest buildStreamRequest(int type, String url, long begin, long end,
                                            Map<String, String> headers, String cookie, String referer,
                                            int timeout, Object a, Object b, Object c, Object d) {
        // The headers are copied, so the caller's map is not changed; a null map gives an empty
        // one, and Cookie and Referer replace entries of the same name.
        Map<String, String> h = headers == null ? new HashMap<>() : new HashMap<>(headers);
        if (cookie != null) h.put("Cookie", cookie);
        if (referer != null) h.put("Referer", referer);
        return new StreamRequest(type, url, begin, end, h);
    }

    public StreamResponse executeRequest(StreamRequest request) throws IOException {
        if (request.url.startsWith("file:")) {
            // a cached copy on the device: the asked range of the file
            File file = new File(URI.create(request.url));
            // The end is clamped to the last byte: for a 1000-byte file, begin 100 with end -1 or
            // end 5000 both give end 999 and a 900-byte body.
            long end = request.end >= 0 ? Math.min(request.end, file.length() - 1) : file.length() - 1;
            InputStream in = new FileInputStream(file);
            // skipFully throws an EOFException when begin lies past the end of the file.
            IOUtils.skipFully(in, request.begin);
            return new StreamResponse(200, end - request.begin + 1, file.length(), "video/mp4",
                    new BoundedInputStream(in, end - request.begin + 1));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        if (userAgent != null) conn.setRequestProperty("User-Agent", userAgent);
        for (Map.Entry<String, String> e : request.headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        // The whole stream (begin 0, end -1) sends no Range header; begin 500 gives bytes=500-,
        // and begin 500 with end 999 gives bytes=500-999.
        if (request.begin > 0 || request.end >= 0) {
            conn.setRequestProperty("Range", "bytes=" + request.begin + "-" + (request.end >= 0 ? request.end : ""));
        }
        int code = conn.getResponseCode();
        if (code >= 400) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " for " + request.url);
        }
        long length = conn.getContentLengthLong();
        long total = length;
        String range = conn.getHeaderField("Content-Range");
        // From Content-Range bytes 500-999/8000 the total becomes 8000; a * total or a missing
        // header leaves it equal to the content length, which is -1 when the server does not state
        // it.
        if (range != null && range.lastIndexOf('/') > 0) {
            String t = range.substring(range.lastIndexOf('/') + 1).trim();
            if (!"*".equals(t)) total = Long.parseLong(t);
        }
        return new StreamResponse(code, length, total, conn.getContentType(), conn.getInputStream());
    }
}
