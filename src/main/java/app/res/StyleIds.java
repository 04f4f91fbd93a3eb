/*
 * Four int values kept under numbered names in static non-final fields.
 */
package app.res;

public abstract class StyleIds {
    public static int style1 = 2131821050;
    public static int style2 = 2131821051;
    public static int style3 = 2131821052;
    public static int style4 = 2131821054;
}
