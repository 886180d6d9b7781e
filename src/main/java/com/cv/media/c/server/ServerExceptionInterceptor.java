/*
 * An OkHttp interceptor that checks each successful JSON or text answer. It reads a copy of the
 * body, and when the body holds a retCode or errCode whose status is not success, it closes the
 * response and throws a ServerException; otherwise the response goes on untouched.
 */
package com.cv.media.c.server;

import com.cv.media.c.server.exception.ServerException;
import com.cv.media.c.server.response.ResponseStatus;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Reads the status of a JSON answer ({retCode, errCode, message}) and turns a non-success status
 * into a {@link ServerException}. Answers without these fields (or not JSON) pass unchanged.
 */
public class ServerExceptionInterceptor implements Interceptor {
    /**
     * The peek reads at most 4 MiB; a longer body is cut off, fails to parse and so passes
     * through.
     */
    private static final long MAX_PEEK = 4 * 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        MediaType type = response.body().contentType();
        // An answer with no content type is still checked; one that is neither a json subtype nor
        // a text type is skipped.
        if (type != null && !"json".equalsIgnoreCase(type.subtype()) && !"text".equalsIgnoreCase(type.type())) {
            return response;
        }
        ResponseStatus status = readStatus(response.peekBody(MAX_PEEK).string());
        if (status != null && !status.isSuccess()) {
            // The response is closed before the throw because the caller never gets it to close.
            response.close();
            throw new ServerException(status);
        }
        return response;
    }

    private static ResponseStatus readStatus(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject json = element.getAsJsonObject();
            if (!json.has("retCode") && !json.has("errCode")) {
                return null;
            }
            // A field that is missing or JSON null counts as 0, so {"errCode":5} reads as retCode
            // 0 and errCode 5.
            return new ResponseStatus(intOf(json, "retCode"), intOf(json, "errCode"),
                    json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int intOf(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
