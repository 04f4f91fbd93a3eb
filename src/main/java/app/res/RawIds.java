/*
 * Holds one int value in a static, non-final field.
 */
package app.res;

public abstract class RawIds {
    public static int raw1 = 2131623937;
}
