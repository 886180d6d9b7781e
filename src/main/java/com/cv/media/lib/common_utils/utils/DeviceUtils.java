package com.cv.media.lib.common_utils.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {
    private static final List<String> SUPPORTED_LANGUAGES = Arrays.asList("en", "es", "pt");

    /**
     * The language of the device locale, e.g. "en".
     */
    public static String getLocaleString() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The device language when the app has texts for it (en, es, pt), "en" otherwise.
     */
    public static String getSupportedLocaleString() {
        String lang = getLocaleString();
        return SUPPORTED_LANGUAGES.contains(lang) ? lang : "en";
    }
}
