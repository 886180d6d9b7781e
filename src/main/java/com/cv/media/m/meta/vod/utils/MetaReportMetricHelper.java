/*
 * Posts metric events for the metadata module through MetricAgentManager, all under one event
 * name. reportMetaEvent sends a tag map with a single MetaTag entry, marking the event as success
 * or failure, and a field map carrying the result kind and error detail. Public reporters build
 * the field map and pass it in together with the tag value.
 */
package com.cv.media.m.meta.vod.utils;

import com.cv.media.lib.metric.devmetric.MetricAgentManager;

import java.util.HashMap;
import java.util.Map;

public class MetaReportMetricHelper {

    private static final String WAKA_STB_METRIC_EVENT = "waka_stb_metric_event";
    private static final String TAG_KEY_META = "MetaTag";            // 点位的标签key
    private static final String TAG_VALUE_META_SUCCESS = "meta_cuccess";     // 标签值
    private static final String TAG_VALUE_META_FAILED = "meta_failed";     // 标签值
    private static final String EVENT_KEY_META_RESULT = "meta_result";
    private static final String EVENT_KEY_ERROR_INFO = "error_Info";

    /**
     * Reports a UI-config failure: the result field is "uiconfig_error", the error field holds the
     * given text, and the event is tagged as failed.
     */
    public static void reportMetaUiconfigError(String errorInfo) {
        Map<String, Object> fieldMap = new HashMap<String, Object>();
        fieldMap.put(EVENT_KEY_META_RESULT, "uiconfig_error");
        fieldMap.put(EVENT_KEY_ERROR_INFO, errorInfo);
        reportMetaEvent(TAG_VALUE_META_FAILED, fieldMap);
    }

    /**
     * Wraps tagValue in a one-entry tag map; fieldMap is passed to postEvents as given.
     */
    private static void reportMetaEvent(String tagValue, Map<String, Object> fieldMap) {
        HashMap<String, String> tagMap = new HashMap<>();
        tagMap.put(TAG_KEY_META, tagValue);
        MetricAgentManager.postEvents(WAKA_STB_METRIC_EVENT, tagMap, fieldMap);
    }
}
