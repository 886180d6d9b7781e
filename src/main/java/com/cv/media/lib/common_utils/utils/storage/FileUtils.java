package com.cv.media.lib.common_utils.utils.storage;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static void copy(File src, File dst) throws IOException {
        org.apache.commons.io.FileUtils.copyFile(src, dst);
    }

    /**
     * The extension of the file name without the dot ("srt"), "" when there is none.
     */
    public static String getFileExtension(String fileName) {
        String ext = FilenameUtils.getExtension(fileName);
        return ext == null ? "" : ext;
    }
}
