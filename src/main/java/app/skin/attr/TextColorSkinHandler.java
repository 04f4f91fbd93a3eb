/*
 * Recolours a TextView's text for the current theme mode, trying a ColorStateList, then a single
 * colour from getColor, then logging the view as unsupported. Views that are not TextViews are
 * skipped without a log.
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

public class TextColorSkinHandler implements SkinAttrHandler {

  @Override
  public void apply(SkinContext skinContext,
                       View targetView,
                       Resources.Theme customTheme,
      String resolvedName,
      IndexedLabel attrPair) {
    if (!(targetView instanceof TextView)) {
      return;
    }
    TextView textView = (TextView) targetView;
    int textColorResId = attrPair.getResourceId();
    // The state list goes first so pressed, disabled and similar state colours are kept; a plain
    // colour sets one value for all states.
    ColorStateList stateColor = SkinResources.getColorStateList(targetView.getContext(),
        textColorResId, skinContext.getConfig().getThemeMode());
    if (stateColor != null) {
        textView.setTextColor(stateColor);
      return;
    }
    int singleColor = SkinResources.getColor(targetView.getContext(),
        textColorResId, skinContext.getConfig().getThemeMode());
    if (singleColor != -1) {
        textView.setTextColor(singleColor);
      return;
    }
    ThemeUtils.logUnsupported(targetView, resolvedName);
  }
}
