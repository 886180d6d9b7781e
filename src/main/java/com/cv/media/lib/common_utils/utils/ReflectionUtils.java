package com.cv.media.lib.common_utils.utils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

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

    /**
     * The class that {@code cls} gives as type argument {@code index} of its generic superclass
     * {@code generic}, followed through the classes between them; the parameter's bound when unresolved.
     */
    public static Class<?> typeArgument(Class<?> cls, Class<?> generic, int index) {
        Map<TypeVariable<?>, Type> resolved = new HashMap<>();
        for (Class<?> c = cls; c != null && c != generic; c = c.getSuperclass()) {
            Type parent = c.getGenericSuperclass();
            if (parent instanceof ParameterizedType) {
                ParameterizedType p = (ParameterizedType) parent;
                TypeVariable<?>[] params = ((Class<?>) p.getRawType()).getTypeParameters();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < params.length; i++) {
                    resolved.put(params[i], resolved.containsKey(args[i]) ? resolved.get(args[i]) : args[i]);
                }
            }
        }
        Type type = generic.getTypeParameters()[index];
        if (resolved.containsKey(type)) {
            type = resolved.get(type);
        }
        while (!(type instanceof Class)) {
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
            } else if (type instanceof TypeVariable) {
                type = ((TypeVariable<?>) type).getBounds()[0];
            } else {
                type = generic.getTypeParameters()[index].getBounds()[0];
            }
        }
        return (Class<?>) type;
    }
}
