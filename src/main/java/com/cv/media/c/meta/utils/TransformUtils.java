package com.cv.media.c.meta.utils;

import com.cv.media.lib.common_utils.utils.GsonUtil;

import java.lang.reflect.Type;

public class TransformUtils {

    /**
     * Re-maps {@code src} onto {@code type} through JSON: fields with the same names are carried over.
     */
    public static <T> T to(Object src, Type type) {
        if (src == null) {
            return null;
        }
        return GsonUtil.getGson().fromJson(GsonUtil.getGson().toJson(src), type);
    }
}
