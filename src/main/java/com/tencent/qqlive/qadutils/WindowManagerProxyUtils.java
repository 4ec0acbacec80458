/*
 * Wraps a WindowManager in a java.lang.reflect dynamic proxy that logs every call and then
 * forwards it to the wrapped instance. The proxy implements every interface found on the base
 * object's class and its superclasses, so callers can cast it back to WindowManager. Each call
 * logs the method name and, when the first argument is a View, that view, then invokes the same
 * method on the base object. An exception from the forwarded call is logged instead of rethrown,
 * and the proxy then returns null.
 */
package com.tencent.qqlive.qadutils;

import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 代理WindowManager，对window操作进行观测
 */
public class WindowManagerProxyUtils {
    private static final String TAG = "WindowManagerProxyUtils";
    public static WindowManager generateWindowManagerProxy(WindowManager base) {
        return generateProxyObject(base);
    }
    /**
     * Collects the directly declared interfaces of each class in the chain, recursing upward until
     * the superclass is Object. The set removes duplicates that Proxy would otherwise reject.
     */
    private static void getAllInterfaces(Class o, HashSet<Class<?>> interfaceSet) {
        Class<?>[] tmp = o.getInterfaces();
        if (tmp.length != 0) {
            interfaceSet.addAll(Arrays.asList(tmp));
        }
        if (o.getSuperclass() != Object.class) {
            getAllInterfaces(o.getSuperclass(), interfaceSet);
        }
    }
    private static WindowManager generateProxyObject(final WindowManager baseObject) {
        HashSet<Class<?>> interfaceSet = new HashSet<>();
        getAllInterfaces(baseObject.getClass(), interfaceSet);
        Class[] thisInterfaces = new Class[interfaceSet.size()];
        interfaceSet.toArray(thisInterfaces);

        // The proxy is defined in the current thread's context class loader, which must be able to
        // see every collected interface.
        Object proxyInstance = Proxy.newProxyInstance(
                Thread.currentThread().getContextClassLoader(),
                thisInterfaces, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method,
                                         Object[] args) throws Throwable {
                        String methodName = method.getName();
                        View currentView = null;
                        try {
                            // Only the first argument is inspected, because addView, removeView
                            // and updateViewLayout all take the View first.
                            if (args != null && args.length > 0 && args[0] instanceof View) {
                                currentView = (View) args[0];
                            }
                        } catch (Exception e) {
                        }
                        QAdLog.i(TAG, "invoke "
                                + " method:" + methodName + "  view:"
                                + currentView);
                        Object result = null;
                        try {
                            // Forwards with the original arguments. On failure result stays null,
                            // which the proxy hands back to the caller.
                            result = method.invoke(baseObject, args);
                        } catch (Exception e) {
                            QAdLog.e(TAG, e);
                        }
                        return result;
                    }
                });

        // If no proxy was produced, the caller gets the unwrapped base object.
        if (proxyInstance == null) {
            return baseObject;
        } else {
            return (WindowManager) proxyInstance;
        }
    }
}
