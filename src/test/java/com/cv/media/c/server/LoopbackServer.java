package com.cv.media.c.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A server on 127.0.0.1 (a free port) for the app's Retrofit clients: answers each path with what
 * the test set for it (404 otherwise) and keeps the requests it got.
 */
public class LoopbackServer implements AutoCloseable {

    /**
     * One recorded request: query is the raw, still-encoded query string or null, and cookie is
     * null when no Cookie header was sent.
     */
    public static class Request {
        public final String path;
        public final String query;
        public final String cookie;

        Request(String path, String query, String cookie) {
            this.path = path;
            this.query = query;
            this.cookie = cookie;
        }
    }

    private static class Answer {
        final int code;
        final String contentType;
        final String body;

        Answer(int code, String contentType, String body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final HttpServer server;
    /**
     * Concurrent collections because the test thread writes answers and reads requests while the
     * server's handler threads do the opposite. Iteration in hits and last works on a snapshot of
     * the list.
     */
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public LoopbackServer() throws IOException {
        // Port 0 asks the OS for a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer routes by the longest matching prefix, so the context "/" receives every
        // path.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The request is recorded before the answer is chosen, so unanswered paths that get a
            // 404 still count in hits.
            requests.add(new Request(path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Cookie")));
            // Only the path is used as the key; two requests that differ just in their query get
            // the same answer.
            Answer answer = answers.getOrDefault(path, new Answer(404, "text/plain", "not found"));
            byte[] body = answer.body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            // Passing the exact byte length sends a fixed-length body; in this API a length of 0
            // would mean chunked encoding instead.
            exchange.sendResponseHeaders(answer.code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public void answerJson(String path, String json) {
        // Replaces any earlier answer for the path, so a test can change a path's reply between
        // calls.
        answers.put(path, new Answer(200, "application/json; charset=utf-8", json));
    }

    /** host:port, as the app's servers take their hosts. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Counts every recorded request to the exact path, whatever status it got.
     */
    public int hits(String path) {
        int n = 0;
        for (Request r : requests) {
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The loop keeps the latest match, so this returns the most recent request to the path, or
     * null if there was none.
     */
    public Request last(String path) {
        Request found = null;
        for (Request r : requests) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        return found;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges that are still in progress.
        server.stop(0);
    }
}
