package com.cv.media.c.subtitle.utils;

import java.util.Locale;

public class LocalSubHelper {
    /** Whether a file of this extension (callers pass FileUtils.getFileExtension, without the dot) can be loaded: SRT. */
    public static boolean isSupportSubFileFormat(String extension) {
        return extension != null && extension.toLowerCase(Locale.US).equals("srt");
    }
}
