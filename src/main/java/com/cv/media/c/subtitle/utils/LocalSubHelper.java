package com.cv.media.c.subtitle.utils;

import java.util.Locale;

public class LocalSubHelper {
    public static boolean isSupportSubFileFormat(String fileName) {
        return fileName != null && fileName.toLowerCase(Locale.US).endsWith(".srt");
    }
}
