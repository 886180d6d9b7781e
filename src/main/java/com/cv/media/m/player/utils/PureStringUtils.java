/*
 * Formats values for display: paths with one trailing slash, millisecond times as clock text, and
 * byte counts or speeds with 1024-based units.
 */
package com.cv.media.m.player.utils;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class PureStringUtils {
    public final static long SIZE_GB = 1024 * 1024 * 1024L;
    public final static long SIZE_MB = 1024 * 1024L;
    public final static long SIZE_KB = 1024L;

    public static String fixLastSlash(String str) {
        // Null becomes "/". Otherwise a slash is appended, and if that makes a double slash one is
        // removed, so "abc" and "abc/" both give "abc/".
        String res = str == null ? "/" : str.trim() + "/";
        if (res.length() > 2) {
            if (res.charAt(res.length() - 2) == '/') {
                res = res.substring(0, res.length() - 1);
            }
        }
        return res;
    }

    /**
     * Example: 3725000 ms gives 3725 s, shown as "01:02:05"; 65000 ms has no hours and gives
     * "01:05".
     */
    public static String generateTime(long time) {
        /* 当前秒数 */
        long totalSeconds = (int) (time / 1000);
        /* 当前秒格式化 */
        long seconds = totalSeconds % 60;
        /* 当前分格式化 */
        long minutes = (totalSeconds / 60) % 60;
        /* 当前小时格式化 */
        long hours = totalSeconds / 3600;
        /* 判断是否大于一个小时 */
        return hours > 0 ? String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    public static String getDisplaySpeed(long speedBytes) {
        String displaySize = getDisplayBytesSize(speedBytes);
        if (StringUtils.isEmpty(displaySize)) return "";

        return displaySize + "/S";
    }

    /**
     * GB and MB show two decimals, formatted with the default locale's separator, while KB
     * truncates to a whole number: 1536 gives "1KB" and 1572864 gives "1.50MB".
     */
    public static String getDisplayBytesSize(long bytesSize) {
        String dispalySize = "";
        if (bytesSize >= SIZE_GB) {
            double gbSize = bytesSize * 1.0 / Double.valueOf(SIZE_GB);
            String gbValue = String.format("%1$.2f", gbSize);
            dispalySize = gbValue + "GB";
        } else if (bytesSize >= SIZE_MB) {
            double mbSize = bytesSize * 1.0 / Double.valueOf(SIZE_MB);
            String mbValue = String.format("%1$.2f", mbSize);
            dispalySize = mbValue + "MB";
        } else if (bytesSize >= SIZE_KB) {
            dispalySize = String.valueOf(bytesSize / SIZE_KB) + "KB";
        } else {
            dispalySize = String.valueOf(bytesSize) + "B";
        }

        return dispalySize;
    }
}
