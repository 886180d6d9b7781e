package com.cv.media.lib.common_utils.utils;

import java.lang.reflect.Field;

public class ReflectionUtils {

    /**
     * The value of the field {@code fieldName} declared by the object's class or a superclass, null when absent.
     */
    public static Object getFieldValue(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
