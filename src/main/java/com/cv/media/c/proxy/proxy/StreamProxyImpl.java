/*
 * Serves one remote stream to the player through a loopback HTTP server. start binds a free port
 * and runs an accept thread that hands each connection to its own serve thread. serve parses the
 * Range header, requests that range of config.getCacheUrl(), writes status and headers, then
 * copies the body through wrap. preloadCache reads the head of the stream the same way without a
 * client. Events go to the optional info listener tagged with channelId; call startChannel first,
 * or the id stays -1.
 */
package com.cv.media.c.proxy.proxy;

import android.os.SystemClock;

import com.cv.media.c.proxy.common.DecorateServerInputStreamFactory;
import com.cv.media.c.proxy.listener.OnProxyInfoListener;
import com.cv.media.c.proxy.proxy.common.StreamProxy;
import com.cv.media.c.proxy.proxy.common.StreamProxyConfig;
import com.cv.media.c.proxy.proxy.common.StreamRequest;
import com.cv.media.c.proxy.proxy.common.StreamResponse;
import com.cv.media.c.proxy.proxy.httpconn.HttpStreamUrlConnection;
import com.cv.media.lib.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The local stream proxy: a small HTTP server on the loopback that serves the configured remote
 * stream (config cacheUrl) to the player, passing byte ranges through, decoding with the
 * configured DecorateServerInputStreamFactory and counting bytes with the config's stream factory.
 */
public class StreamProxyImpl implements StreamProxy {
    private static final String TAG = "StreamProxyImpl";
    /**
     * Shared by every instance, so ids are distinct within the process and start at 1.
     */
    private static final AtomicInteger channelIds = new AtomicInteger();

    protected final StreamProxyConfig config;
    protected int channelId = -1;
    /**
     * elapsedRealtime milliseconds of the last client connection or body chunk. It is volatile
     * because client threads write it while other threads read it.
     */
    private volatile long lastRequestTime;
    private ServerSocket serverSocket;
    private Thread acceptThread;
    private OnProxyInfoListener onInfoListener;
    /**
     * Incremented for every client connection and reported with info code 15.
     */
    private final AtomicInteger sessions = new AtomicInteger();

    public StreamProxyImpl(StreamProxyConfig config) {
        this.config = config;
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    @Override
    public long getLastRequestTime() {
        return lastRequestTime;
    }

    @Override
    public void setOnInfoListener(OnProxyInfoListener listener) {
        onInfoListener = listener;
    }

    /**
     * Drops the event when no listener is set; a and b arrive as proxyType and proxyId.
     */
    protected void info(int what, long a, long b, String msg) {
        if (onInfoListener != null) onInfoListener.onProxyInfo(what, channelId, a, b, msg);
    }

    @Override
    public void startChannel() {
        channelId = channelIds.incrementAndGet();
    }

    private HttpStreamUrlConnection connection() {
        // Creates a fresh connection object for each request, carrying the configured user agent.
        return new HttpStreamUrlConnection(config.getUserAgent());
    }

    /**
     * The order matters here. Counting sits directly on the network stream, so statistics and
     * preload progress measure bytes as received, and decoding is layered on top. position must be
     * the file offset of the stream's first byte.
     */
    private InputStream wrap(InputStream in, long position) throws IOException {
        if (config.getStreamFactory() != null) in = config.getStreamFactory().createInputStream(in);
        DecorateServerInputStreamFactory decorate = config.getDecorateInputStreamFactory();
        return decorate != null ? decorate.decorateInputStream(position, in) : in;
    }

    @Override
    public boolean preloadCache() {
        String url = config.getCacheUrl();
        if (url == null) return false;
        // A non-positive configured size falls back to 1 MiB, which gives the upstream range
        // 0-1048575.
        long first = config.getPreCacheFirstSize() > 0 ? config.getPreCacheFirstSize() : 1024 * 1024;
        try {
            HttpStreamUrlConnection conn = connection();
            StreamRequest req = conn.buildStreamRequest(0, url, 0, first - 1, null, null, null, -1, null, null, null, null);
            StreamResponse resp = conn.executeRequest(req);
            // Reads the smaller of the planned size and the reported length; for example, a
            // 300000-byte file gives 300000. An unknown length keeps the planned size.
            long size = resp.getContentLength() > 0 ? Math.min(first, resp.getContentLength()) : first;
            // Resets progress before any byte passes the counting stream, so percentages are
            // relative to this size.
            if (config.getStreamFactory() != null) config.getStreamFactory().preloadStart(size);
            if (config.getFileSize() <= 0 && resp.getTotalLength() > 0) config.setFileSize(resp.getTotalLength());
            byte[] buf = new byte[16 * 1024];
            long read = 0;
            // The bytes are read and dropped; the reading itself drives counting and progress
            // reports.
            try (InputStream in = wrap(resp.getInputStream(), 0)) {
                int n;
                while (read < size && (n = in.read(buf)) != -1) read += n;
            }
            // Code 3 reports the number of bytes read; an empty body counts as a failure.
            info(3, read, 0, null);
            return read > 0;
        } catch (IOException e) {
            Logger.e(TAG, "preload failed: " + e.getMessage());
            if (config.getStreamProxyListener() != null) config.getStreamProxyListener().onError(e);
            return false;
        }
    }

    @Override
    public void start() {
        if (serverSocket != null) return;
        try {
            // Port 0 picks a free port. The server uses a backlog of 8 and binds to the loopback
            // address only.
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new RuntimeException("proxy can't listen", e);
        }
        // The loop keeps its own reference because shutdown nulls the field. Closing this socket
        // makes accept throw, which ends the loop.
        final ServerSocket ss = serverSocket;
        acceptThread = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    final Socket s = ss.accept();
                    // Uses one daemon thread per connection, so a slow transfer does not hold up
                    // accepting the next request.
                    Thread t = new Thread(() -> serve(s), "stream-proxy-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    break;
                }
            }
        }, "stream-proxy-" + channelId);
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    @Override
    public String getProxiedLink(String url, String mimeType, Map<String, String> headers) {
        // Starts lazily, so a link can be requested before start is called.
        if (serverSocket == null) start();
        URI remote = URI.create(url != null ? url : config.getCacheUrl());
        String path = remote.getRawPath() == null || remote.getRawPath().isEmpty() ? "/" : remote.getRawPath();
        String query = remote.getRawQuery() == null ? "" : "?" + remote.getRawQuery();
        // Keeps only the remote path and query on the loopback port. serve fetches
        // config.getCacheUrl() whatever path is requested.
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + path + query;
    }

    private void serve(Socket socket) {
        lastRequestTime = SystemClock.elapsedRealtime();
        info(15, channelId, sessions.incrementAndGet(), null);
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            // The client closed the connection before sending a request line.
            if (requestLine == null) return;
            long begin = 0;
            long end = -1;
            String line;
            // Headers end at the first empty line; if several Range headers are sent, the last one
            // wins.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                if (line.toLowerCase(Locale.US).startsWith("range:")) {
                    // "bytes=100-199" gives begin 100 and end 199, while "bytes=500-" gives begin
                    // 500 and end -1. The split limit of -1 keeps the trailing empty part, so p[1]
                    // exists for the open form.
                    String r = line.substring(line.indexOf('=') + 1).trim();
                    String[] p = r.split("-", -1);
                    begin = p[0].isEmpty() ? 0 : Long.parseLong(p[0]);
                    end = p.length > 1 && !p[1].isEmpty() ? Long.parseLong(p[1]) : -1;
                }
            }
            boolean head = requestLine.startsWith("HEAD");
            OutputStream out = s.getOutputStream();
            StreamResponse resp;
            try {
                HttpStreamUrlConnection conn = connection();
                resp = conn.executeRequest(conn.buildStreamRequest(0, config.getCacheUrl(), begin, end, null, null, null, -1, null, null, null, null));
            } catch (IOException e) {
                // An upstream failure reaches the player as an empty 502, and the listener gets
                // code 1404 with the error message.
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                info(1404, 0, 0, e.getMessage());
                return;
            }
            long total = resp.getTotalLength();
            StringBuilder h = new StringBuilder();
            // "bytes=0-" is answered with 200, not 206, because begin is 0 and end is -1.
            boolean partial = begin > 0 || end >= 0;
            h.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
            h.append("Content-Type: ").append(resp.getContentType() == null ? "video/mp4" : resp.getContentType()).append("\r\n");
            h.append("Accept-Ranges: bytes\r\n");
            if (resp.getContentLength() >= 0) h.append("Content-Length: ").append(resp.getContentLength()).append("\r\n");
            // Begin 100 with content length 100 and total 1000 gives "bytes 100-199/1000". The
            // header is omitted when the total is unknown.
            if (partial && total > 0)
                h.append("Content-Range: bytes ").append(begin).append('-').append(begin + resp.getContentLength() - 1).append('/').append(total).append("\r\n");
            // Allows one request per socket, matching the try-with-resources that closes the
            // socket.
            h.append("Connection: close\r\n\r\n");
            out.write(h.toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!head) {
                // Decoding starts at begin, so a range starting mid-file is decoded from its own
                // offset.
                try (InputStream in = wrap(resp.getInputStream(), begin)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        // Refreshed on every chunk, so a long transfer counts as recent activity.
                        lastRequestTime = SystemClock.elapsedRealtime();
                    }
                }
            } else {
                // HEAD reads no body, so the upstream stream is closed right away.
                resp.getInputStream().close();
            }
            out.flush();
        } catch (IOException e) {
            Logger.d(TAG, "client closed: " + e.getMessage());
        }
    }

    @Override
    public void shutdown() {
        try {
            // Connections already being served keep running on their own threads.
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        // Cleared so that a later start or getProxiedLink binds a new port.
        serverSocket = null;
    }
}
