package com.cv.media.c.proxy.proxy.mpqproxy;

import com.cv.media.c.common.ValueProvider;

import java.util.Map;

/** A ValueProvider that merges reported values into the engine config map. */
public class CommonValueProvider {
    public static ValueProvider provider(final Map<String, String> config) {
        return new ValueProvider() {
            @Override
            public void merge(Map<String, String> values) {
                synchronized (config) {
                    config.putAll(values);
                }
            }
        };
    }
}
