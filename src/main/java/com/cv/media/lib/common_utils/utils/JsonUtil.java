package com.cv.media.lib.common_utils.utils;

import java.lang.reflect.Type;
import java.util.HashMap;

public class JsonUtil {

    /**
     * Parses a JSON object into a map; {@code type} is the map's full type, e.g. HashMap&lt;String, Foo&gt;.
     */
    public static <T> HashMap<String, T> parseJsonToMap(String json, Type type) {
        return GsonUtil.getGson().fromJson(json, type);
    }
}
