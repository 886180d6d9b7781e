/*
 * Talks to the subtitle server through one process-wide instance that holds a single OkHttpClient
 * and a single Gson, both reused by every request. Each method except getSubtitlesText builds its
 * address from host() at call time, so a change in the web config's host list applies to the next
 * request. Every request runs synchronously with execute() and blocks the caller, so it belongs
 * off Android's main thread. getSubtitlesUrl and getSubtitlesText pair up: the first builds a file
 * URL, and the second downloads text from any URL, which SrtParser.parse can then read through a
 * Reader.
 */
package com.cv.media.c.subtitle.server;

import com.cv.media.c.config.webconfig.WebConfigServer;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.c.subtitle.model.SubtitlesParam;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The subtitle server, on the first web-config host:
 * GET /api/subtitle/v1/list?ttid&season&episode&lang -> [PlaySubtitlesInfo],
 * GET /api/subtitle/v1/file/{id} -> the SRT text, POST /api/subtitle/v1/feedback (form) -> {retCode}.
 */
public class SubApiServer {
    private static final SubApiServer INSTANCE = new SubApiServer();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static SubApiServer getInstance() {
        return INSTANCE;
    }

    /**
     * Uses only the first host and cuts one trailing slash, so paths join with a single slash;
     * with no hosts it throws IllegalStateException.
     */
    private String host() {
        List<String> hosts = WebConfigServer.getInstance().getHosts();
        if (hosts == null || hosts.isEmpty()) throw new IllegalStateException("no subtitle host");
        String h = hosts.get(0).trim();
        return h.endsWith("/") ? h.substring(0, h.length() - 1) : h;
    }

    public String getSubtitlesUrl(String subId) {
        return host() + "/api/subtitle/v1/file/" + subId;
    }

    public ArrayList<PlaySubtitlesInfo> getSubtitlesList(SubtitlesParam param, String language) throws IOException {
        HttpUrl url = HttpUrl.parse(host() + "/api/subtitle/v1/list").newBuilder()
                .addQueryParameter("ttid", param.getTtid())
                .addQueryParameter("season", param.getSeason())
                .addQueryParameter("episode", param.getEpisode())
                .addQueryParameter("lang", language == null ? "" : language)
                .build();
        // try-with-resources closes the response on every path, including when an IOException is
        // thrown.
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!r.isSuccessful()) throw new IOException("subtitle list: HTTP " + r.code());
            ArrayList<PlaySubtitlesInfo> list = gson.fromJson(r.body().string(), new TypeToken<ArrayList<PlaySubtitlesInfo>>() {
            }.getType());
            // An empty body or JSON null makes Gson return null, which is replaced here by an
            // empty list.
            return list == null ? new ArrayList<>() : list;
        }
    }

    public String getSubtitlesText(String url) throws IOException {
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!r.isSuccessful()) throw new IOException("subtitle file: HTTP " + r.code());
            return r.body().string();
        }
    }

    public boolean feedback(Map<String, String> form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // Null values go out as empty strings; the result only tells whether the status was 2xx.
        for (Map.Entry<String, String> e : form.entrySet()) body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        try (Response r = client.newCall(new Request.Builder().url(host() + "/api/subtitle/v1/feedback").post(body.build()).build()).execute()) {
            return r.isSuccessful();
        }
    }
}
