/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

import java.lang.reflect.Method;

public final class Cocos2dxReflectionHelper {
    private Cocos2dxReflectionHelper() {
    }

    public static <T> T getConstantValue(Class<?> aClass, String name) {
        try {
            @SuppressWarnings("unchecked")
            T value = (T) aClass.getDeclaredField(name).get(aClass);
            return value;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static <T> T invokeInstanceMethod(Object instance, String name, Class[] parameterTypes, Object[] args) {
        try {
            Method method = instance.getClass().getMethod(name, parameterTypes);
            @SuppressWarnings("unchecked")
            T result = (T) method.invoke(instance, args);
            return result;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
