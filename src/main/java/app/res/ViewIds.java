/*
 * Twenty-seven int values under numbered names in static non-final fields; the values rise with
 * the numeric suffix, from viewId1 up to viewId27.
 */
package app.res;

public abstract class ViewIds {
    /**
     * Declared ahead of viewId1 though its value is the largest, one above viewId26; the order of
     * declaration does not change any value.
     */
    public static int viewId27 = 2131297101;
    public static int viewId1 = 2131296466;
    public static int viewId2 = 2131296617;
    public static int viewId3 = 2131296618;
    public static int viewId4 = 2131296619;
    public static int viewId5 = 2131296620;
    public static int viewId6 = 2131296621;
    public static int viewId7 = 2131296642;
    public static int viewId8 = 2131296643;
    public static int viewId9 = 2131296644;
    public static int viewId10 = 2131296713;
    public static int viewId11 = 2131296720;
    public static int viewId12 = 2131296894;
    public static int viewId13 = 2131296903;
    public static int viewId14 = 2131296980;
    public static int viewId15 = 2131296981;
    public static int viewId16 = 2131296982;
    public static int viewId17 = 2131297020;
    public static int viewId18 = 2131297021;
    public static int viewId19 = 2131297022;
    public static int viewId20 = 2131297042;
    public static int viewId21 = 2131297043;
    public static int viewId22 = 2131297068;
    public static int viewId23 = 2131297069;
    public static int viewId24 = 2131297070;
    public static int viewId25 = 2131297082;
    public static int viewId26 = 2131297100;
}
