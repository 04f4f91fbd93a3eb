/*
 * Swaps one compound drawable of a TextView for the skin resource given by the label's resource
 * id. apply reads the current four drawables, replaces the slot that matches resolvedName, and
 * writes all four back with intrinsic bounds, so the other three are kept. The relative start/end
 * set is edited when it already holds a start or end drawable; otherwise the absolute left/right
 * set is edited.
 */
package app.skin.attr;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.skin.SkinContext;
import app.theme.ThemeUtils;
import resources.SkinResources;
import ui.view.IndexedLabel;

/**
 * Handles applying skin-specific compound drawable to views.
 */
public class CompoundDrawableSkinHandler extends BaseSkinAttrHandler {

    @Override
    public void apply(SkinContext skinContext,
                               View targetView,
                               Resources.Theme customTheme,
                               String resolvedName,
                               IndexedLabel attrPair) {
        // Runs the base step, which refills attrIdMap for drawable labels; this handler never
        // reads that map.
        super.apply(skinContext, targetView, customTheme, resolvedName, attrPair);
        if (!(targetView instanceof TextView)) {
            ThemeUtils.logUnsupported(targetView, resolvedName);
            return;
        }
        TextView textView = (TextView) targetView;
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        // Example: a view laid out with drawableStart has drawables[0] set, so
        // android_drawableStart is replaced in the relative array; a view with only a top drawable
        // falls to the absolute branch, where android_drawableStart matches no name and the four
        // drawables are set back unchanged.
        if (drawables.length == 4 && (drawables[0] != null || drawables[2] != null)) {
            applyStartTopEndBottom(drawables, resolvedName, attrPair.getResourceId());
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else {
            drawables = textView.getCompoundDrawables();
            applyLeftTopRightBottom(drawables, resolvedName, attrPair.getResourceId());
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * A name matching none of the four leaves the array untouched; slots follow
     * getCompoundDrawables order: left, top, right, bottom.
     */
    public final void applyLeftTopRightBottom(Drawable[] drawables, String resolvedName, int index) {
        if (drawables.length != 4) {
            return;
        }
        if (TextUtils.equals("android_drawableLeft", resolvedName)) {
            drawables[0] = SkinResources.loadDrawable(index);
        } else if (TextUtils.equals("android_drawableTop", resolvedName)) {
            drawables[1] = SkinResources.loadDrawable(index);
        } else if (TextUtils.equals("android_drawableRight", resolvedName)) {
            drawables[2] = SkinResources.loadDrawable(index);
        } else if (TextUtils.equals("android_drawableBottom", resolvedName)) {
            drawables[3] = SkinResources.loadDrawable(index);
        }
    }

    public final void applyStartTopEndBottom(Drawable[] drawables, String resolvedName, int index) {
        if (TextUtils.equals("android_drawableStart", resolvedName)) {
            drawables[0] = SkinResources.loadDrawable(index);
        } else if (TextUtils.equals("android_drawableTop", resolvedName)) {
            drawables[1] = SkinResources.loadDrawable(index);
        } else if (TextUtils.equals("android_drawableEnd", resolvedName)) {
            drawables[2] = SkinResources.loadDrawable(index);
        } else if (TextUtils.equals("android_drawableBottom", resolvedName)) {
            drawables[3] = SkinResources.loadDrawable(index);
        }
    }

}
