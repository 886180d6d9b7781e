/*
 * Holds a host list and a callback giving the user's token and uid, assembled through a fluent
 * Builder that starts from an empty host list. setHosts replaces the list with the parsed form of
 * a comma-separated string.
 */
package com.cv.media.c.config.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * Web模块的配置
 *
 */
public class WebConfig {
    private List<String> hosts;
    Callback callback;


    public List<String> getHosts() {
        return hosts;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        String getToken();

        String getUid();
    }

    public static class Builder {
        private WebConfig config;

        private Builder(){
        }

        @NonNull
        public static Builder create() {
            Builder builder = new Builder();
            WebConfig config = new WebConfig();
            config.hosts = new ArrayList<>();
            builder.config = config;
            return builder;
        }

        @NonNull
        public Builder setHosts(String hosts) {
            // A null or empty string leaves hosts null instead of the empty list from create();
            // "x,y" gives [x, y].
            config.hosts = parseHosts(hosts);
            return this;
        }

        public Builder setCallback(Callback callback) {
            config.callback = callback;
            return this;
        }

        public void apply() {
        }
    }

    /**
     * 解析出hosts
     */
    private static List<String> parseHosts(String str) {
        if(TextUtils.isEmpty(str)) {
            return null;
        }
        // The split is on commas without trimming, and the fixed-size list from Arrays.asList
        // throws on add or remove.
        String[] arr = str.split(",");
        return Arrays.asList(arr);
    }
}
