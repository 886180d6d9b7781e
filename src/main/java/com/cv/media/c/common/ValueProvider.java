package com.cv.media.c.common;

import java.util.Map;

/**
 * Keeps values reported while playing (e.g. the engine's push rate) for the stream proxy.
 */
public interface ValueProvider {
    void merge(Map<String, String> values);
}
