/*
 * Acts as a dynamic-proxy invocation handler that keeps no logic of its own. It stores the proxied
 * type, per-method handlers, before and after hooks and interceptors, then passes them with each
 * call to ProxyDispatcher.dispatch.
 */
package net.rallaro;

import hooks.Hook;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class ProxyHandler implements InvocationHandler{

    public final Class proxiedType;
    public final Map methodHandlers;
    public final Hook beforeHook;
    public final Hook afterHook;
    public final List interceptors;

    /**
     * Stores each argument as given, without copying, so changes the caller later makes to the map
     * or list reach every dispatch.
     */
    public ProxyHandler(Class proxiedType, Map methodHandlers, Hook beforeHook, Hook afterHook, List interceptors) {
        this.proxiedType = proxiedType;
        this.methodHandlers = methodHandlers;
        this.beforeHook = beforeHook;
        this.afterHook = afterHook;
        this.interceptors = interceptors;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return ProxyDispatcher.dispatch(proxiedType, methodHandlers, beforeHook, afterHook, interceptors, proxy, method, args);
    }
}
