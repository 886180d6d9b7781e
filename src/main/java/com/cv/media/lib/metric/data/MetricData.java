/*
 * Fields keep their insertion order, so JSON keys come out in the order they were put; putting a
 * key again replaces its value but keeps its first position.
 */
package com.cv.media.lib.metric.data;

import com.cv.media.lib.common_utils.utils.GsonUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one metric record; {@link #toString()} gives them as JSON.
 */
public class MetricData {
    private final Map<String, Object> mFields;

    private MetricData(Map<String, Object> fields) {
        // Copied so that puts on the Builder after build() do not change this record.
        mFields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    @Override
    public String toString() {
        try {
            return GsonUtil.getGson().toJson(mFields);
        } catch (RuntimeException e) {
            // If Gson cannot serialise some value, the map's toString text is emitted as a single
            // JSON string instead.
            return GsonUtil.getGson().toJson(String.valueOf(mFields));
        }
    }

    public static class Builder {
        private final Map<String, Object> mFields = new LinkedHashMap<>();

        public Builder put(String key, Object value) {
            mFields.put(key, value);
            return this;
        }

        public Builder put(Map<String, ?> fields) {
            if (fields != null) {
                mFields.putAll(fields);
            }
            return this;
        }

        public MetricData build() {
            return new MetricData(mFields);
        }
    }
}
