/*
 * A one-receiver property whose getGetter returns a Setter, a getter that is also a two-argument
 * function.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface MutableProperty extends Property1, Property {
    Setter getGetter();

    public interface Setter extends Property.Getter, Function2 {
    }
}
