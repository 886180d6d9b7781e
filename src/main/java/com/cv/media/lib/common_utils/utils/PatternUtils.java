/*
 * Caches compiled regular expressions by their source text, with no eviction.
 */
package com.cv.media.lib.common_utils.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class PatternUtils {
    private static final ConcurrentHashMap<String, Pattern> PATTERNS = new ConcurrentHashMap<>();

    /**
     * The compiled pattern of {@code regex}, compiled once.
     */
    public static Pattern patt(String regex) {
        // A regex is compiled once per distinct string. An invalid one throws
        // PatternSyntaxException, and nothing is cached for it.
        return PATTERNS.computeIfAbsent(regex, Pattern::compile);
    }
}
