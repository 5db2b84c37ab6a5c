package org.cocos2dx.lib;

import java.lang.reflect.Method;

/** Stand-in for the cocos2d-x engine's reflection helper: plain Java reflection. */
public class Cocos2dxReflectionHelper {

    public static Object getConstantValue(Class<?> aClass, String constantName) {
        try {
            return aClass.getDeclaredField(constantName).get(null);
        } catch (ReflectiveOperationException e) {
            // Failure gives null silently here; the cocos2d-x helper also logs the error.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object instance, String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        try {
            Method method = instance.getClass().getMethod(methodName, parameterTypes);
            return (T) method.invoke(instance, parameters);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
