/*
 * Resolves a resource ID to its skin twin for a theme mode, then loads colours, colour lists and
 * drawables through the resolved ID; failed lookups become -1 or null. resolve finds the suffix of
 * the SkinTheme whose index equals the mode, and the getters wrap it. svgDrawable builds on
 * getDrawable and colours the result from theme attributes. applySvgBackground and applySvgImage
 * set that drawable on a view only when one was made. loadDrawable takes its context and mode from
 * the SkinContext singleton.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import app.skin.SkinContext;
import ui.view.SkinTheme;

/**
 * Skin resource lookups. In a mode with a suffix (night) a resource "name" is replaced by its
 * twin "name_night" of the same type where that exists.
 */
public final class SkinResources {

    private SkinResources() {
    }

    static int resolve(Context context, int resId, int themeMode) {
        String suffix = null;
        // The loop doesn't break, so if several themes share an index, the last one in enum order
        // sets the suffix; a mode that matches no theme leaves the suffix null.
        for (SkinTheme theme : SkinTheme.values()) {
            if (theme.getSkinIndex() == themeMode) suffix = theme.getSkinSuffix();
        }
        // A null or empty suffix returns the ID unchanged without touching Resources.
        if (TextUtils.isEmpty(suffix)) return resId;
        Resources res = context.getResources();
        try {
            // Example: with suffix "night", the colour "bg" in package p is looked up as
            // p:color/bg_night. getIdentifier returns 0 when no such resource exists, and then the
            // original ID is kept.
            int twin = res.getIdentifier(res.getResourceEntryName(resId) + "_" + suffix,
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return twin != 0 ? twin : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    private static boolean isColor(Context context, int resId) {
        return "color".equals(context.getResources().getResourceTypeName(resId));
    }

    /** The colour of a color resource, or -1 when the resource is no colour. */
    public static int getColor(Context context, int resId, int themeMode) {
        try {
            int id = resolve(context, resId, themeMode);
            // A resource of any type other than color yields -1 rather than an exception.
            return isColor(context, id) ? context.getColor(id) : -1;
        } catch (Resources.NotFoundException e) {
            return -1;
        }
    }

    public static ColorStateList getColorStateList(Context context, int resId, int themeMode) {
        try {
            int id = resolve(context, resId, themeMode);
            // As with getColor, a resource that isn't a color gives null.
            return isColor(context, id) ? context.getColorStateList(id) : null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Drawable getDrawable(Context context, int resId, int themeMode) {
        try {
            // Any resource type is accepted here; an unknown ID gives null.
            return context.getDrawable(resolve(context, resId, themeMode));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** A drawable in the current skin's mode; null without a skin context. */
    public static Drawable loadDrawable(int resId) {
        SkinContext skin = SkinContext.getInstance();
        return skin == null ? null : getDrawable(skin.getContext(), resId, skin.getConfig().getThemeMode());
    }

    public static void applySvgBackground(View view, int resId, int fillAttr, int nightFillAttr, int strokeAttr,
                                          int nightStrokeAttr, int strokeWidthAttr, int themeMode) {
        Drawable drawable = svgDrawable(view.getContext(), resId, fillAttr, nightFillAttr, strokeAttr,
                nightStrokeAttr, strokeWidthAttr, themeMode);
        // When no drawable could be made, the view keeps its current background.
        if (drawable != null) view.setBackground(drawable);
    }

    public static void applySvgImage(ImageView view, int resId, int fillAttr, int nightFillAttr, int strokeAttr,
                                     int nightStrokeAttr, int strokeWidthAttr, int themeMode) {
        Drawable drawable = svgDrawable(view.getContext(), resId, fillAttr, nightFillAttr, strokeAttr,
                nightStrokeAttr, strokeWidthAttr, themeMode);
        if (drawable != null) view.setImageDrawable(drawable);
    }

    /** The drawable tinted with the theme colours the attrs (-1 for none) give; night attrs win in night mode. */
    private static Drawable svgDrawable(Context context, int resId, int fillAttr, int nightFillAttr, int strokeAttr,
                                        int nightStrokeAttr, int strokeWidthAttr, int themeMode) {
        Drawable drawable = getDrawable(context, resId, themeMode);
        if (drawable == null) return null;
        // mutate gives this drawable state of its own, so the colouring below doesn't leak into
        // other drawables loaded from the same resource.
        drawable = drawable.mutate();
        // Only the night theme's index counts as night here; in any other mode the day attrs are
        // used, even if resolve found a suffix.
        boolean night = themeMode == SkinTheme.SKIN_THEME_NIGHT.getSkinIndex();
        // A night attr of -1 falls back to the day attr; a day attr of -1 then makes themeValue
        // return null, so no fill is applied.
        TypedValue fill = themeValue(context, night && nightFillAttr != -1 ? nightFillAttr : fillAttr);
        TypedValue stroke = themeValue(context, night && nightStrokeAttr != -1 ? nightStrokeAttr : strokeAttr);
        // A GradientDrawable gets both fill and stroke; any other drawable takes only the fill, as
        // a tint, and the stroke is ignored.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) drawable;
            if (fill != null) shape.setColor(color(context, fill));
            if (stroke != null) {
                TypedValue width = themeValue(context, strokeWidthAttr);
                // Without a width attr the stroke is 1 px; otherwise the dimension is converted to
                // pixels, so 2dp at density 3 gives 6.
                shape.setStroke(width == null ? 1 : TypedValue.complexToDimensionPixelSize(width.data,
                        context.getResources().getDisplayMetrics()), color(context, stroke));
            }
        } else if (fill != null) {
            drawable.setTint(color(context, fill));
        }
        return drawable;
    }

    private static TypedValue themeValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs set follows references, so the value ends up holding
        // either a colour resource ID or an inline colour in data.
        return attr != -1 && context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    private static int color(Context context, TypedValue value) {
        // A colour resource takes precedence over data; an inline colour such as #FF0000 arrives
        // in data as 0xFFFF0000.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
