/*
 * Reskins an ImageView's image along one of three paths: a plain colour wrapped in a ColorDrawable
 * for non-drawable labels, SVG tinting when a drawable label's view tag supplied colour attrs, or
 * loading the themed drawable. It depends on super.apply having refilled attrIdMap before the
 * drawable-label check. applySvgFill then reads the fill, night fill, stroke, night stroke and
 * stroke width attr ids from that map.
 */
package app.skin.attr;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.skin.SkinContext;
import app.theme.ThemeUtils;
import resources.SkinResources;
import ui.view.IndexedLabel;

public class ImageSkinHandler extends BaseSkinAttrHandler {

  @Override
  public void apply(SkinContext skinContext,
                       View targetView,
                       Resources.Theme customTheme,
      String resolvedName,
      IndexedLabel attrPair) {
    super.apply(skinContext, targetView, customTheme, resolvedName, attrPair);
    // Unlike the unsupported cases below, a non-ImageView returns without a log, although the base
    // step has already rebuilt attrIdMap for it.
    if (!(targetView instanceof ImageView)) {
      return;
    }
    ImageView imageView = (ImageView) targetView;
    int imageResId = attrPair.getResourceId();
    int imageColor;
    // A colour found (getColor gives -1 for none) on a non-drawable label becomes a ColorDrawable
    // image.
    if ((imageColor = SkinResources.getColor(targetView.getContext(), imageResId, skinContext.getConfig().getThemeMode())) != -1
        && !isDrawableType(attrPair)) {
      imageView.setImageDrawable(new ColorDrawable(imageColor));
      return;
    }
    // A drawable label with tag mappings (rebuilt for it by super.apply): tint the image as SVG
    // rather than loading the plain drawable.
    if (isDrawableType(attrPair) && !attrIdMap.isEmpty()) {
      applySvgFill(skinContext, imageView, resolvedName, imageResId);
    } else {
      Drawable resourceDrawable = SkinResources.getDrawable(targetView.getContext(),
          imageResId, skinContext.getConfig().getThemeMode());
      if (resourceDrawable != null) {
          imageView.setImageDrawable(resourceDrawable);
          return;
      }
      ThemeUtils.logUnsupported(targetView, resolvedName);
    }
  }

  public final void applySvgFill(SkinContext skinContext, ImageView imageView,
                              String resolvedName, int imageResId) {
    // Keys absent from the tag, or whose attr name did not resolve, come through getAttrId as -1.
    int fillColorAttr = getAttrId("xhs_theme_svg_fill_color");
    int nightFillColorAttr = getAttrId("xhs_theme_svg_fill_color_night");
    int borderColorAttr = getAttrId("xhs_theme_svg_stroke_color");
    int nightBorderColorAttr = getAttrId("xhs_theme_svg_stroke_color_night");
    int strokeWidthAttr = getAttrId("xhs_theme_svg_stroke_width");

    SkinResources.applySvgImage(imageView, imageResId, fillColorAttr, nightFillColorAttr, borderColorAttr, nightBorderColorAttr, strokeWidthAttr, skinContext.getConfig().getThemeMode());
  }
}
