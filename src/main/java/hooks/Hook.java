package hooks;

import java.lang.reflect.Method;

/** Called around a proxied method call with the method and its arguments. */
public interface Hook {
    void call(Method method, Object[] args);
}
