/*
 * A property read from one receiver through get; both the property and its accessor are
 * one-argument Kotlin functions.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface Property1 extends Accessible, Function1 {
    Property1.Getter1 getAccessor();

    Object get(Object receiver);

    public interface Getter1 extends Accessible.Accessor, Function1 {
    }
}
