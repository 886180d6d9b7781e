package com.cv.media.lib.common_utils.utils;

import android.util.Base64;

import org.apache.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class GZipUtils {

    /**
     * The UTF-8 text of the gzip data that {@code base64} carries in Base64.
     */
    public static String uncompress(String base64) throws IOException {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        }
    }
}
