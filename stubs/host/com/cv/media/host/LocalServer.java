/*
 * Stand-in for the app's back-end servers (absent from this tree) behind its own Retrofit clients:
 * AutherApi (ping, debug commands and reports, user preferences, data status, log upload),
 * FeedbackServerApi (feedback upload), CloudDelegateServerApi (play URL of a source id, from the
 * catalogue in stubs/data) and WebConfigApi (the files under stubs/data/config, sub-title languages
 * from the catalogue). Runs in-process on 127.0.0.1 at a free port (url() tells which), with
 * the JDK's HTTP server; every answer is computed from what it was sent or holds.
 */
package com.cv.media.host;

import com.cv.media.m.external.meta.Catalogue;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class LocalServer implements AutoCloseable {

    /** A received upload: the path it came to, its query, the file name and bytes of its file part. */
    public static class Upload {
        public final String path;
        public final Map<String, String> query;
        public final String fileName;
        public final byte[] content;

        Upload(String path, Map<String, String> query, String fileName, byte[] content) {
            this.path = path;
            this.query = query;
            this.fileName = fileName;
            this.content = content;
        }
    }

    public final List<Upload> uploads = new CopyOnWriteArrayList<>();
    public final List<JsonObject> debugReports = new CopyOnWriteArrayList<>();
    private final Map<Integer, String> debugCommands = new ConcurrentHashMap<>();
    private final Map<String, String> preferences = new ConcurrentHashMap<>();
    private final Map<String, Object> dataStatus = new ConcurrentHashMap<>();
    private final AtomicInteger nextCmdId = new AtomicInteger(1);
    private final HttpServer server;
    /** The bytes of every stream at /stream/{id}. */
    public static final int STREAM_LENGTH = 512 * 1024;

    public LocalServer() throws IOException {
        dataStatus.put("NOTICE", 0L);
        dataStatus.put("COMMON_PREFERENCES", 0L);
        dataStatus.put("SUB_ACCOUNT_EXIST", "0");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool()); // a slow stream holds up no other path
        server.start();
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://" + address();
    }

    /** 127.0.0.1:port, as the app's host settings take their hosts. */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Sets a user preference; its data-status time moves on, so the app fetches the preferences again. */
    public void setPreference(String key, String value) {
        preferences.put(key, value);
        dataStatus.put("COMMON_PREFERENCES", System.currentTimeMillis());
    }

    /** Marks a new notice in the data status. */
    public void postNotice() {
        dataStatus.put("NOTICE", System.currentTimeMillis());
    }

    /** Queues a debug command for the app; it leaves the queue when the app reports on it. Answers its id. */
    public int addDebugCommand(String cmd) {
        int id = nextCmdId.getAndIncrement();
        debugCommands.put(id, cmd);
        return id;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = read(exchange.getRequestBody());
        JsonObject answer = ok();
        switch (path) {
            case "/api/ping/v1":
                break;
            case "/api/dbg/cmd/query/v1": {
                JsonArray results = new JsonArray();
                for (Map.Entry<Integer, String> cmd : debugCommands.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cmdId", cmd.getKey());
                    o.addProperty("cmd", cmd.getValue());
                    results.add(o);
                }
                answer.add("results", results);
                answer.addProperty("totalCount", results.size());
                break;
            }
            case "/api/dbg/cmd/report/v1": {
                JsonObject report = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                debugReports.add(report);
                if (report.has("cmdId")) {
                    debugCommands.remove(report.get("cmdId").getAsInt());
                }
                answer.add("result", ok());
                break;
            }
            case "/api/user/qureyPreferences/v1": {
                JsonObject result = new JsonObject();
                result.add("preferences", json(preferences));
                answer.add("result", result);
                break;
            }
            case "/api/user/dataStatus/v1": {
                JsonObject result = new JsonObject();
                result.add("dataStatus", json(dataStatus));
                result.add("cloudStatus", new JsonArray());
                answer.add("result", result);
                break;
            }
            case "/api/ops/mm/upload/v1":
            case "/api/feedback/v1":
                uploads.add(upload(path, query, exchange.getRequestHeaders().getFirst("Content-Type"), body));
                break;
            case "/api/config/subLangs/v1": {
                JsonObject result = new JsonObject();
                result.add("languages", Catalogue.data().get("languages"));
                answer.add("result", result);
                break;
            }
            default:
                if (path.matches("/api/[^/]+/getPlayUrl/v\\d")) {
                    send(exchange, 200, "application/json", playUrl(query.get("id")).toString());
                } else if (path.startsWith("/stream/")) {
                    stream(exchange, path.substring(8));
                } else if (path.matches("/trailer/.+\\.mp4") && Catalogue.data().toString().contains("\"key\":\"" + path.substring(9, path.length() - 4) + "\"")) {
                    send(exchange, 200, "video/mp4", "trailer " + path.substring(9)); // a catalogue trailer's (blank) video
                } else if (path.equals("/api/subtitle/v1/list")) {
                    send(exchange, 200, "application/json", subtitles(query).toString());
                } else if (path.startsWith("/api/subtitle/v1/file/")) {
                    send(exchange, 200, "text/plain", srt(path.substring(22)));
                } else if (path.equals("/api/subtitle/v1/feedback")) {
                    send(exchange, 200, "application/json", ok().toString());
                } else if (path.startsWith("/config/") && !path.contains("..")
                        && LocalServer.class.getResource(path) != null) {
                    byte[] file = read(LocalServer.class.getResourceAsStream(path));
                    send(exchange, 200, path.endsWith(".json") ? "application/json" : path.endsWith(".xml")
                            ? "text/xml" : "text/html", new String(file, StandardCharsets.UTF_8));
                } else {
                    send(exchange, 404, "text/plain", "not found: " + path);
                }
                return;
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    /** CommonResult: status 0 with the stream link of the source id (served at /stream/{id}), else status 404. */
    private JsonObject playUrl(String id) {
        String stream = id == null ? null : Catalogue.streamUrl(id);
        String url = stream == null ? null : url() + "/stream/" + id + stream.substring(stream.indexOf('?')); // with the link's length
        JsonObject answer = new JsonObject();
        answer.addProperty("status", url == null ? 404 : 0);
        answer.addProperty("serverId", "local");
        if (url != null) {
            JsonObject result = new JsonObject();
            result.addProperty("url", url);
            answer.add("result", result);
        }
        return answer;
    }

    /** A stream's bytes (STREAM_LENGTH: a first line "duration=<ms>", then bytes derived from its id), from the Range header's start when it has one, at a home link's pace. */
    private static void stream(HttpExchange exchange, String id) throws IOException {
        String link = Catalogue.streamUrl(id);
        if (link == null) {
            send(exchange, 404, "text/plain", "no stream " + id);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-.*") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        from = Math.min(from, STREAM_LENGTH);
        byte[] head = ("duration=" + link.replaceAll(".*[?&]duration=(\\d+).*", "$1") + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] bytes = new byte[STREAM_LENGTH - from];
        for (int i = 0; i < bytes.length; i++) { // its length first, as a media file's header holds it
            bytes[i] = from + i < head.length ? head[from + i] : (byte) (id.hashCode() + from + i);
        }
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (STREAM_LENGTH - 1) + "/" + STREAM_LENGTH);
        }
        exchange.sendResponseHeaders(range != null ? 206 : 200, bytes.length == 0 ? -1 : bytes.length);
        for (int at = 0; at < bytes.length; at += 64 * 1024) { // 64 KB each 100 ms: a whole stream takes under a second
            try {
                Thread.sleep(at == 0 ? 0 : 100);
            } catch (InterruptedException e) {
                return;
            }
            exchange.getResponseBody().write(bytes, at, Math.min(64 * 1024, bytes.length - at));
            exchange.getResponseBody().flush();
        }
    }

    /** The subtitles of a title (by ttid; an episode's own where it names them) in the asked language, or in all when none is asked. */
    private static JsonArray subtitles(Map<String, String> query) {
        JsonArray list = new JsonArray();
        String lang = query.getOrDefault("lang", "");
        for (JsonElement t : Catalogue.data().getAsJsonArray("titles")) {
            JsonObject title = t.getAsJsonObject();
            if (!title.get("ttid").getAsString().equals(query.get("ttid"))) continue;
            JsonArray langs = Catalogue.subtitles(title, Integer.parseInt(query.getOrDefault("season", "0")),
                    Integer.parseInt(query.getOrDefault("episode", "0")));
            for (JsonElement l : langs) {
                if (!lang.isEmpty() && !lang.equals(l.getAsString())) continue;
                String id = query.get("ttid") + "_" + query.getOrDefault("season", "0") + "_"
                        + query.getOrDefault("episode", "0") + "_" + l.getAsString();
                JsonObject sub = new JsonObject();
                sub.addProperty("id", id);
                sub.addProperty("filename", id + ".srt");
                sub.addProperty("language", l.getAsString());
                sub.addProperty("source", "local");
                list.add(sub);
            }
        }
        return list;
    }

    /** The SRT file of a subtitle id (ttid_season_episode_lang): cue n shows from 10n+1 s to 10n+4 s, for an hour. */
    static String srt(String id) {
        StringBuilder srt = new StringBuilder();
        for (int n = 0; n < 360; n++) {
            srt.append(n + 1).append('\n').append(String.format("%s --> %s", time(n * 10 + 1), time(n * 10 + 4)))
                    .append('\n').append("[").append(id.substring(id.lastIndexOf('_') + 1)).append("] line ")
                    .append(n + 1).append("\n\n");
        }
        return srt.toString();
    }

    private static String time(int s) {
        return String.format("%02d:%02d:%02d,000", s / 3600, s / 60 % 60, s % 60);
    }

    /** The first file part of a multipart body (its file name and bytes). */
    private static Upload upload(String path, Map<String, String> query, String contentType, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = contentType != null && contentType.contains("boundary=")
                ? "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "") : null;
        String fileName = null;
        byte[] content = body;
        int part = boundary == null ? -1 : text.indexOf(boundary);
        if (part >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", part);
            int end = text.indexOf("\r\n" + boundary, headersEnd);
            String headers = text.substring(part, headersEnd);
            if (headers.contains("filename=\"")) {
                int at = headers.indexOf("filename=\"") + 10;
                fileName = headers.substring(at, headers.indexOf('"', at));
            }
            content = text.substring(headersEnd + 4, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        }
        return new Upload(path, query, fileName, content);
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("retCode", 0);
        answer.addProperty("errCode", 0);
        return answer;
    }

    private static JsonObject json(Map<String, ?> map) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, ?> e : map.entrySet()) {
            JsonElement value = e.getValue() instanceof Number
                    ? new JsonPrimitive((Number) e.getValue())
                    : new JsonPrimitive(String.valueOf(e.getValue()));
            o.add(e.getKey(), value);
        }
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
