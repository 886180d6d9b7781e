/*
 * Returns true for null or zero length; " " counts as not empty.
 */
package com.cv.media.lib.common_utils.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
