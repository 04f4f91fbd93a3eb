/*
 * Four int values under numbered names, in static, non-final fields.
 */
package app.res;

public abstract class LayoutIds {
    public static int layout1 = 2131493082;
    public static int layout2 = 2131493083;
    public static int layout3 = 2131493084;
    public static int layout4 = 2131493088;
}
