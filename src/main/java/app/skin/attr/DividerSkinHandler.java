/*
 * Resets a LinearLayout's divider from the skin resource for the current theme mode, trying a
 * colour first and then a drawable. The view is logged as unsupported when it is not a
 * LinearLayout or when neither lookup succeeds.
 */
package app.skin.attr;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import app.skin.SkinContext;
import app.theme.ThemeUtils;
import resources.SkinResources;
import ui.view.IndexedLabel;

public class DividerSkinHandler implements SkinAttrHandler {

  @Override
  public void apply(
          SkinContext skinContext,
          View targetView,
          Resources.Theme customTheme,
      String resolvedName,
      IndexedLabel attrPair) {
    if (!(targetView instanceof LinearLayout)) {
      ThemeUtils.logUnsupported(targetView, resolvedName);
      return;
    }

    LinearLayout layout = (LinearLayout) targetView;
    int dividerResId = attrPair.getResourceId();
    int dividerColor = SkinResources.getColor(targetView.getContext(), dividerResId, skinContext.getConfig().getThemeMode());
    // getColor returns -1 when no colour is found; a found colour is wrapped in a ColorDrawable
    // because setDividerDrawable accepts only drawables.
    if (dividerColor != -1) {
      layout.setDividerDrawable(new ColorDrawable(dividerColor));
      return;
    }
    Drawable resourceDrawable = SkinResources.getDrawable(targetView.getContext(),
        dividerResId, skinContext.getConfig().getThemeMode());
    if (resourceDrawable != null) {
        layout.setDividerDrawable(resourceDrawable);
      return;
    }
    ThemeUtils.logUnsupported(targetView, resolvedName);
  }
}
