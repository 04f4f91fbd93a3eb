/*
 * Keeps the shared tables that decide which view attributes take part in skinning, and helpers
 * that tag a view before asking the global SkinContext to apply a skin. bindSkin calls
 * applySkinName, which calls applyViewSkin, and each step stores its data as a view tag before the
 * skin is applied. getAttrIds turns the keys of attrNameMap into an array and caches it.
 */
package app.theme;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;

import app.skin.AttrRes;
import app.skin.IdRes;
import app.skin.SkinContext;

import ui.view.SkinState;
import ui.view.ViewAttributeBuilder;

import java.util.Arrays;
import java.util.List;

public abstract class ThemeUtils {
    public static ViewAttributeBuilder skinManager = ViewAttributeBuilder.obtain();

    // 支持皮肤的属性
    public static List<String> skinnableAttrNames = Arrays.asList(
            "background", "textColor", "src", "textColorHint", "drawableLeft", "drawableTop", "drawableRight", "drawableBottom",
            "drawableStart", "drawableEnd", "divider", "style"
    );

    public static List<String> svgThemeAttrNames = Arrays.asList(
            "xhs_theme_svg_stroke_width", "xhs_theme_svg_stroke_color", "xhs_theme_svg_stroke_color_night",
            "xhs_theme_svg_fill_color", "xhs_theme_svg_fill_color_night"
    );

    /**
     * Eleven platform attributes followed by the five SVG attributes named in svgThemeAttrNames;
     * "style" from skinnableAttrNames has no id here.
     */
    public static int[] themeAttrIds = new int[]{
            android.R.attr.textColor, android.R.attr.background, android.R.attr.src, android.R.attr.textColorHint,
            android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableTop, android.R.attr.drawableBottom,
            android.R.attr.drawableStart, android.R.attr.drawableEnd, android.R.attr.divider,
            AttrRes.svgStrokeWidth, AttrRes.svgStrokeColor, AttrRes.svgStrokeColorNight, AttrRes.svgFillColor, AttrRes.svgFillColorNight
    };

    public static int[] cachedAttrIds = new int[]{};
    public static ArrayMap<Integer, String> attrNameMap = new ArrayMap<>();

    public static int[] getAttrIds() {
        // An empty map returns the empty array without caching it, so a later call can still build
        // from entries added afterwards; after the first build, the cached array is returned as
        // is.
        if (cachedAttrIds.length > 0 || attrNameMap.isEmpty()) return cachedAttrIds;
        // The array length equals the map size, and slots are filled in the map's iteration order.
        int[] attrIds = new int[attrNameMap.keySet().size()];
        int index = 0;
        for (Integer integer : attrNameMap.keySet()) {
            attrIds[index++] = integer;
        }
        return cachedAttrIds = attrIds;
    }

    public static ArrayMap<Integer, String> getAttrNameMap() {
        return attrNameMap;
    }

    public static boolean isDisableAttr(String name, String value) {
        // Needs the exact lowercase value "true", so "TRUE" or "false" does not count as disabled.
        return "xhs_theme_disable".equals(name) && "true".equals(value);
    }

    public static boolean isFontDisableAttr(String name, String value) {
        return "xhs_theme_font_disable".equals(name) && "true".equals(value);
    }

    public static boolean hasFontDisable(Context context, AttributeSet attr) {
        // Stops at the first matching attribute; a set with zero attributes gives false.
        for (int i = 0; i < attr.getAttributeCount(); i++) {
            if (isFontDisableAttr(attr.getAttributeName(i), attr.getAttributeValue(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasThemeDisable(Context context, AttributeSet attr) {
        for (int i = 0; i < attr.getAttributeCount(); i++) {
            if (isDisableAttr(attr.getAttributeName(i), attr.getAttributeValue(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSkinnableAttr(String name) {
        return skinnableAttrNames.contains(name);
    }

    public static boolean isThemeAttrName(String name) {
        // Matches against the map's values, not its integer keys, by a scan over every entry.
        return attrNameMap.containsValue(name);
    }

    public static boolean isSvgThemeAttr(String name) {
        return svgThemeAttrNames.contains(name);
    }

    public static void applyViewSkin(View view) {
        SkinState skinState = SkinContext.getSkinState(view);
        // The state is looked up first, but nothing is tagged or applied when no SkinContext
        // instance exists.
        if (SkinContext.getInstance() == null) return;
        // 首次应用时为 View 创建并缓存皮肤状态
        if (skinState == null) {
            // A new state records the current global skin mode and config version, and is kept
            // under IdRes.tagSkinState for this view.
            skinState = new SkinState(SkinContext.getInstance().getSkinMode(), SkinContext.getInstance().getConfig().getVersion());
            view.setTag(IdRes.tagSkinState, skinState);
        }
        // Applies the mode stored in the view's state, which for a newly created state is the
        // current global mode.
        SkinContext.getInstance().applySkin(view, skinState.skinMode);
    }

    public static void bindSkin(View view, ViewAttributeBuilder viewSDKAttrManager) {
        // The style tag is set before applySkinName, so it is already on the view when the skin is
        // applied.
        view.setTag(IdRes.tagStyle, viewSDKAttrManager.getStyle());
        applySkinName(view, viewSDKAttrManager.serialize());
    }

    public static void applySkinName(View view, String skinName) {
        // The name tag has to be in place before applyViewSkin runs.
        view.setTag(IdRes.tagSkinName, skinName);
        applyViewSkin(view);
    }

    public static void logUnsupported(View view, String themeAttr) {
        ThemeLog.log("XYSkinManager", view.getClass().getSimpleName() + " does't support " + themeAttr);
    }
}
