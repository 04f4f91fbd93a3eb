/*
 * Thirteen int values under numbered names in static non-final fields; the class is abstract, so
 * the values are reached through the class name rather than an instance.
 */
package app.res;

public abstract class StringIds {
    public static int string1 = 2131100715;
    public static int string2 = 2131100718;
    public static int string3 = 2131100719;
    public static int string4 = 2131100720;
    public static int string5 = 2131100721;
    public static int string6 = 2131100722;
    public static int string7 = 2131100727;
    public static int string8 = 2131100728;
    public static int string9 = 2131100729;
    public static int string10 = 2131100730;
    public static int string11 = 2131100732;
    public static int string12 = 2131100733;
    public static int string13 = 2131100736;
}
