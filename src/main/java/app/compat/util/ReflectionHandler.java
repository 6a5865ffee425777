/*
 * Dispatches proxy calls to a target object by loading, through the target's class loader, the
 * class named like the method's declaring class, finding the method with the same name and
 * parameter types there, and invoking it on the target.
 */
package app.compat.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionHandler implements InvocationHandler {

    public final Object target;

    public ReflectionHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ClassLoader classLoader = target.getClass().getClassLoader();
        try {
            Class clazz = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Method realMethod = clazz.getDeclaredMethod(method.getName(), method.getParameterTypes());
            return realMethod.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps so callers see the target method's own exception, not the reflection
            // wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
