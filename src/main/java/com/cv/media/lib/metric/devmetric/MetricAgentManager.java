/*
 * Wraps the tag and field maps under the keys "tags" and "fields" and records them under the APP
 * key; a null map is put as a null value.
 */
package com.cv.media.lib.metric.devmetric;

import com.cv.media.lib.metric.data.MetricData;
import com.cv.media.lib.metric.manager.MetricManager;

import java.util.Map;

/**
 * Device metric events (tags and fields), recorded locally through {@link MetricManager}.
 */
public class MetricAgentManager {

    public static void postEvents(String name, Map<String, String> tags, Map<String, Object> fields) {
        MetricManager.getInstance().put(name, new MetricData.Builder().put("tags", tags).put("fields", fields).build());
    }

    public static void postEvents(String name, Map<String, Object> fields) {
        MetricManager.getInstance().put(name, new MetricData.Builder().put("fields", fields).build());
    }
}
