/*
 * Ten int values under numbered names; the fields are static but not final, so any code can
 * reassign them and all readers see it.
 */
package app.res;

public abstract class DimenIds {
    public static int dimen1 = 2131166064;
    public static int dimen2 = 2131166065;
    public static int dimen3 = 2131166067;
    public static int dimen4 = 2131166068;
    public static int dimen5 = 2131166069;
    public static int dimen6 = 2131166072;
    public static int dimen7 = 2131166075;
    public static int dimen8 = 2131166080;
    public static int dimen9 = 2131166084;
    public static int dimen10 = 2131166085;
}
