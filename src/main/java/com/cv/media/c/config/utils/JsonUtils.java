package com.cv.media.c.config.utils;

import android.text.TextUtils;

import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.log.Logger;

import java.lang.reflect.Type;

public class JsonUtils {
    private static final String TAG = JsonUtils.class.getSimpleName();

    /**
     * Parses {@code json} into {@code type} (a list type); null when empty or malformed.
     */
    public static <T> T parseJsonToList(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtil.getGson().fromJson(json, type);
        } catch (Exception e) {
            Logger.e(TAG, "parse json failed: %s", e.getMessage());
            return null;
        }
    }
}
