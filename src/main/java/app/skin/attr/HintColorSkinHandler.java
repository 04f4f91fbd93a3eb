/*
 * Recolours a TextView's hint for the current theme mode, preferring a ColorStateList so
 * state-dependent hint colours are kept, then a single colour. Non-TextViews and unresolved
 * resources are logged as unsupported.
 */
package app.skin.attr;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.skin.SkinContext;
import app.theme.ThemeUtils;
import resources.SkinResources;
import ui.view.IndexedLabel;

/**
 * Handles applying skin-specific hint color to views.
 */
public class HintColorSkinHandler implements SkinAttrHandler {

    @Override
    public void apply(SkinContext skinContext,
                               View targetView,
                               Resources.Theme customTheme,
                               String resolvedName,
                               IndexedLabel attrPair) {
        if (!(targetView instanceof TextView)) {
            ThemeUtils.logUnsupported(targetView, resolvedName);
            return;
        }
        TextView textView = (TextView) targetView;
        int hintColorResId = attrPair.getResourceId();
        ColorStateList stateHintColor = SkinResources.getColorStateList(targetView.getContext(),
                hintColorResId, skinContext.getConfig().getThemeMode());
        // The state list is tried first; a plain colour, reached second, is applied to every state
        // by setHintTextColor(int).
        if (stateHintColor != null) {
            textView.setHintTextColor(stateHintColor);
            return;
        }
        int singleHintColor = SkinResources.getColor(targetView.getContext(),
                hintColorResId, skinContext.getConfig().getThemeMode());
        // -1 from getColor means nothing was found, which ends in the unsupported log below.
        if (singleHintColor != -1) {
            textView.setHintTextColor(singleHintColor);
            return;
        }
        ThemeUtils.logUnsupported(targetView, resolvedName);
    }

}
