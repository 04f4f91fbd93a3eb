package app.skin.attr;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.skin.SkinContext;
import app.theme.ThemeUtils;
import resources.SkinResources;
import ui.view.IndexedLabel;

public class BackgroundSkinHandler extends BaseSkinAttrHandler {

  @Override
  public void apply(SkinContext skinContext,
                       View targetView,
                       Resources.Theme customTheme,
      String resolvedName,
      IndexedLabel attrPair) {
    super.apply(skinContext, targetView, customTheme, resolvedName, attrPair);
    int colorResId = attrPair.getResourceId();
    int fallbackColor;
    // A colour found (getColor gives -1 for none) on a non-drawable label is set as a plain
    // background; everything else goes to the SVG or drawable path.
    if ((fallbackColor = SkinResources.getColor(targetView.getContext(), colorResId, skinContext.getConfig().getThemeMode())) != -1
        && !isDrawableType(attrPair)) {
      targetView.setBackgroundColor(fallbackColor);
      return;
    }
    // A non-empty map, rebuilt for drawable labels only, means the tag supplied SVG colour attrs,
    // so the resource is tinted instead of set as is.
    if (isDrawableType(attrPair) && !attrIdMap.isEmpty()) {
      applySvgFill(skinContext, targetView, resolvedName, colorResId);
    } else {
      Drawable resourceDrawable = SkinResources.getDrawable(targetView.getContext(),
          colorResId, skinContext.getConfig().getThemeMode());
      if (resourceDrawable != null) {
          targetView.setBackground(resourceDrawable);
          targetView.invalidate();
      } else {
          ThemeUtils.logUnsupported(targetView, resolvedName);
      }
    }
  }

  public final void applySvgFill(SkinContext skinContext, View targetView,
                              String resolvedName, int colorResId) {
    // Keys missing from the tag come through as -1.
    int fillColorAttr = getAttrId("xhs_theme_svg_fill_color");
    int nightFillColorAttr = getAttrId("xhs_theme_svg_fill_color_night");
    int borderColorAttr = getAttrId("xhs_theme_svg_stroke_color");
    int nightBorderColorAttr = getAttrId("xhs_theme_svg_stroke_color_night");
    int strokeWidthAttr = getAttrId("xhs_theme_svg_stroke_width");

    SkinResources.applySvgBackground(targetView, colorResId, fillColorAttr, nightFillColorAttr, borderColorAttr, nightBorderColorAttr, strokeWidthAttr, skinContext.getConfig().getThemeMode());
  }
}
