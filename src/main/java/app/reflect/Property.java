/*
 * A property whose getter is both bindable to an Accessible and function info.
 */
package app.reflect;

public interface Property extends Accessible {
    Property.Getter getGetter();

    public interface Getter extends Accessible.Bindable, FunctionInfo {
    }
}
