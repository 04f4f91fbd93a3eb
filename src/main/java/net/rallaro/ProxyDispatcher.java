/*
 * Holds no state: the caller passes in everything one proxy call needs. Handlers are looked up by
 * method name alone, so overloads of one name share a single handler.
 */
package net.rallaro;

import hooks.Hook;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

/**
 * Runs a call on a dynamic proxy: the before hook and the interceptors (Hooks, in list order), the
 * handler registered under the method's name, then the after hook. Object's methods answer for the
 * proxy itself.
 */
public final class ProxyDispatcher {
    private ProxyDispatcher() {
    }

    public static Object dispatch(Class proxiedType, Map methodHandlers, Hook beforeHook, Hook afterHook,
                                  List interceptors, Object proxy, Method method, Object[] args) {
        // equals, hashCode and toString are answered here by identity, with no hooks or handler
        // involved.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                // The only other Object method a proxy forwards is toString, which yields text
                // like "pkg.Type$Proxy@1a2b3c".
                default: return proxiedType.getName() + "$Proxy@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        if (beforeHook != null) beforeHook.call(method, args);
        if (interceptors != null) {
            for (Object interceptor : interceptors) {
                // List entries that aren't a Hook are skipped without error.
                if (interceptor instanceof Hook) ((Hook) interceptor).call(method, args);
            }
        }
        Object handler = methodHandlers == null ? null : methodHandlers.get(method.getName());
        if (!(handler instanceof InvocationHandler)) {
            // By the time this throws, the before hook and the interceptors have already run; the
            // after hook has not.
            throw new UnsupportedOperationException(proxiedType.getName() + "." + method.getName() + " has no handler");
        }
        Object result;
        try {
            result = ((InvocationHandler) handler).invoke(proxy, method, args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            // A checked throwable is wrapped twice, so the original is the cause of the cause. The
            // after hook is skipped whenever anything is thrown.
            throw new IllegalStateException(new InvocationTargetException(t));
        }
        if (afterHook != null) afterHook.call(method, args);
        return result;
    }
}
