/*
 * Two int values under numbered names, held in static non-final fields.
 */
package app.res;

public abstract class DrawableIds {
    public static int drawable1 = 2131232189;
    public static int drawable2 = 2131232190;
}
