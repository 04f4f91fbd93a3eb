package app.skin.attr;

import android.content.res.Resources;
import android.view.View;

import app.skin.SkinContext;
import ui.view.IndexedLabel;

/** SAM interface for handling specific skin attribute types. */
public interface SkinAttrHandler {

  /**
   * Called once per skin attribute; resolvedName picks compound-drawable slots and appears in
   * unsupported-attribute logs.
   */
  void apply(
      SkinContext skinContext,
      View targetView,
      Resources.Theme customTheme,
      String resolvedName,
      IndexedLabel attrPair);
}
