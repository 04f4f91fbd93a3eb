/*
 * Declares a callable that exposes an accessor, which is itself function info that can return an
 * Accessible.
 */
package app.reflect;

public interface Accessible extends Callable2 {
    Accessor getAccessor();

    public interface Bindable {
        Accessible getAccessible();
    }

    public interface Accessor extends Bindable, FunctionInfo {
    }
}
