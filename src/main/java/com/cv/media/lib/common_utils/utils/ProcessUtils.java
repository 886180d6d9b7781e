/*
 * Reads a process id from a Process.
 */
package com.cv.media.lib.common_utils.utils;

import java.lang.reflect.Field;

public class ProcessUtils {

    /**
     * The pid of {@code process}, -1 when it can't be read.
     */
    public static int getPid(Process process) {
        try {
            // Process.pid() exists only on newer Java runtimes; elsewhere the lookup throws and
            // the code falls through.
            Object pid = Process.class.getMethod("pid").invoke(process);
            return ((Number) pid).intValue();
        } catch (Exception ignored) {
        }
        try {
            // The fallback reads an int field named pid that the runtime's Process implementation
            // class declares.
            Field field = process.getClass().getDeclaredField("pid");
            field.setAccessible(true);
            return field.getInt(process);
        } catch (Exception ignored) {
        }
        return -1;
    }
}
