/*
 * A property with no receiver: get takes no arguments, and both the property and its accessor are
 * zero-argument Kotlin functions.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface Property0 extends Accessible, Function0 {
    Property0.Getter0 getAccessor();

    Object get();

    public interface Getter0 extends Accessible.Accessor, Function0 {
    }
}
