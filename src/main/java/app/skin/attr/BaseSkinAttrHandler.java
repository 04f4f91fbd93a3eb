/*
 * Shared base for skin handlers: apply refills attrIdMap from the view's skin tag whenever the
 * label is "drawable", so subclasses call super.apply first and then look up SVG colour attribute
 * ids through getAttrId. The map is one instance field that is cleared on each refill, so it holds
 * the mappings of the last drawable view this handler saw.
 */
package app.skin.attr;

import android.content.res.Resources;
import android.view.View;

import app.skin.IdRes;
import app.skin.SkinContext;
import app.theme.ThemeLog;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import ui.view.IndexedLabel;

public abstract class BaseSkinAttrHandler implements SkinAttrHandler {

  public static final String[] emptyStrings = new String[0];

  public ArrayMap attrIdMap = new ArrayMap();

  @Override
  public void apply(
      SkinContext skinContext,
      View targetView,
      Resources.Theme customTheme,
      String resolvedName,
      IndexedLabel attrPair) {
    // Drawable attributes may carry SVG color attr mappings in the view tag
    if (isDrawableType(attrPair)) {
      cacheAttrIds(targetView);
    }
  }

  public int getAttrId(String key) {
    try {
      // A missing key yields null, whose unboxing throws; the catch turns that into -1.
      return (Integer) attrIdMap.get(key);
    } catch (Exception e) {
      return -1;
    }
  }

  public final void cacheAttrIds(View targetView) {
    if (targetView == null) {
      return;
    }
    final String attrIdsInfo = (String) targetView.getTag(IdRes.skinTag);
    // Cleared before parsing, so a view with no tag leaves the map empty instead of keeping the
    // previous view's ids.
    attrIdMap.clear();

    // The tag holds "key:attrName" pairs separated by '|'
    String[] pairs = (attrIdsInfo == null || attrIdsInfo.isEmpty())
            ? emptyStrings
            : attrIdsInfo.split("\\|");

    for (String pair : pairs) {
      String[] nameValue = pair.split(":");
      if (nameValue.length != 2) continue;
      String name = nameValue[0].trim();
      if (TextUtils.isEmpty(name)) continue;
      String idName = nameValue[1].trim();
      int idValue = targetView.getContext().getResources().getIdentifier(idName, "attr", targetView.getContext().getPackageName());
      if (idValue == 0) {
        ThemeLog.log("SkinSVGAttrHandler", "Failed to get attr id from name: " + nameValue[1]);
        continue;
      }
      attrIdMap.put(name, idValue);
    }
  }

  public boolean isDrawableType(IndexedLabel attrPair) {
    return "drawable".equals(attrPair.getLabel());
  }
}
