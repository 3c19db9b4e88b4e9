package reflect;

import java.lang.reflect.Method;

/** Calls static methods of a loaded core's classes by name; failures give null. */
public final class ReflectiveInvoker {
    public final ClassLoader classLoader;

    public ReflectiveInvoker(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public Object invokeStaticMethod(String className, String methodName, Class[] types, Object... args) {
        try {
            Method method = Class.forName(className, true, classLoader).getMethod(methodName, types);
            return method.invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }
}
