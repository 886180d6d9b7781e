package com.cv.media.c.meta.utils;

import com.cv.media.lib.common_utils.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

public class JsonUtil {

    /**
     * Parses a JSON object into a map; {@code type} is the map's full type, e.g. HashMap&lt;String, Foo&gt;.
     */
    @SuppressWarnings("rawtypes")
    public static HashMap parseJsonToMap(String json, Type type) {
        return GsonUtil.getGson().fromJson(json, type);
    }
}
