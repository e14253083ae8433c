package com.dalvebex.model.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Finds the Gson adapter of every value class of the app: the static typeAdapter(Gson) that the
 * value class declares. A generated subclass (AutoValue_X, or an anonymous subclass) is served by
 * the method of the nearest superclass that declares one. Other types are left to Gson.
 */
public final class AutoValueAdapterFactory implements TypeAdapterFactory {

    private static final String APP_PACKAGE = "com.dalvebex.";

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        for (Class<?> c = type.getRawType(); c != null && c.getName().startsWith(APP_PACKAGE); c = c.getSuperclass()) {
            Method method = typeAdapterMethod(c);
            if (method != null) {
                try {
                    return (TypeAdapter<T>) method.invoke(null, gson);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        return null;
    }

    private static Method typeAdapterMethod(Class<?> c) {
        try {
            Method method = c.getDeclaredMethod("typeAdapter", Gson.class);
            if (!Modifier.isStatic(method.getModifiers())
                    || !TypeAdapter.class.isAssignableFrom(method.getReturnType())) {
                return null;
            }
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
