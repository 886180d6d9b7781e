/*
 * Holds a single Gson, created with the class and returned to every getInstance caller.
 */
package com.cv.media.lib.storage;

import com.google.gson.Gson;

public class GsonInstance {
    private static final GsonInstance INSTANCE = new GsonInstance();

    private final Gson gson = new Gson();

    public static GsonInstance getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
