/*
 * Holds the current theme mode and version in a SkinConfig, along with a table from attribute key
 * to handler. applySkin reads a view's skin name tag, splits it into key:id pairs, looks up each
 * key's handler, and passes it the resource id and that id's type. A mode other than the current
 * one gets a temporary SkinContext, so the handlers see that mode. One shared instance is set
 * through init and read through getInstance.
 */
package app.skin;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.skin.attr.BackgroundSkinHandler;
import app.skin.attr.CompoundDrawableSkinHandler;
import app.skin.attr.DividerSkinHandler;
import app.skin.attr.HintColorSkinHandler;
import app.skin.attr.ImageSkinHandler;
import app.skin.attr.SkinAttrHandler;
import app.skin.attr.TextColorSkinHandler;
import app.theme.ThemeUtils;
import ui.view.IndexedLabel;
import ui.view.SkinState;

/**
 * The skin engine: the current theme mode (a SkinTheme index) and config version, and the handlers
 * that apply a view's skin attributes (tag IdRes.tagSkinName, "key:resId-name|...") to it.
 */
public class SkinContext {

    /**
     * An immutable pair of mode and version; a SkinContext keeps one for its whole life.
     */
    public static class SkinConfig {
        private final int themeMode;
        private final int version;

        public SkinConfig(int themeMode, int version) {
            this.themeMode = themeMode;
            this.version = version;
        }

        public int getThemeMode() {
            return themeMode;
        }

        public int getVersion() {
            return version;
        }
    }

    /**
     * Null until init runs; volatile so that a context set on one thread is seen by others.
     */
    private static volatile SkinContext instance;

    private final Context context;
    private final SkinConfig config;
    private final Map<String, SkinAttrHandler> handlers = new HashMap<>();

    /**
     * Both the plain and the android_-prefixed form of an attribute map to one handler instance.
     */
    public SkinContext(Context context, SkinConfig config) {
        this.context = context;
        this.config = config;
        SkinAttrHandler background = new BackgroundSkinHandler();
        SkinAttrHandler textColor = new TextColorSkinHandler();
        SkinAttrHandler hintColor = new HintColorSkinHandler();
        SkinAttrHandler image = new ImageSkinHandler();
        SkinAttrHandler compound = new CompoundDrawableSkinHandler();
        handlers.put("background", background);
        handlers.put("android_background", background);
        handlers.put("textColor", textColor);
        handlers.put("android_textColor", textColor);
        handlers.put("textColorHint", hintColor);
        handlers.put("android_textColorHint", hintColor);
        handlers.put("src", image);
        handlers.put("android_src", image);
        // Only the android_ form is registered for dividers.
        handlers.put("android_divider", new DividerSkinHandler());
        // Registers six keys, such as android_drawableLeft, all with the one compound-drawable
        // handler.
        for (String slot : new String[]{"Left", "Top", "Right", "Bottom", "Start", "End"}) {
            handlers.put("android_drawable" + slot, compound);
        }
    }

    public static SkinContext getInstance() {
        return instance;
    }

    public static void init(SkinContext skinContext) {
        instance = skinContext;
    }

    /**
     * Null when the view has no tag under tagSkinState or the tag holds something else.
     */
    public static SkinState getSkinState(View view) {
        Object state = view.getTag(IdRes.tagSkinState);
        return state instanceof SkinState ? (SkinState) state : null;
    }

    public Context getContext() {
        return context;
    }

    public SkinConfig getConfig() {
        return config;
    }

    public int getSkinMode() {
        return config.getThemeMode();
    }

    /** Applies each attribute of the view's skin name in the given mode; unknown keys are skipped. */
    public void applySkin(View view, int skinMode) {
        Object skinName = view.getTag(IdRes.tagSkinName);
        if (!(skinName instanceof String) || TextUtils.isEmpty((String) skinName)) {
            return;
        }
        // For another mode, a new context is built with this one's context and version, so the
        // handlers read the requested mode.
        SkinContext modeContext = skinMode == getSkinMode()
                ? this : new SkinContext(context, new SkinConfig(skinMode, config.getVersion()));
        // A pair such as "textColor:<decimal id>-name" gives handler textColor and the id between
        // the colon and the dash; the text after the dash is not read.
        for (String pair : ((String) skinName).split("\\|")) {
            int colon = pair.indexOf(':');
            int dash = pair.indexOf('-', colon + 1);
            // colon > 0 rejects pairs with an empty key; a pair with no dash after the colon is
            // skipped without logging.
            SkinAttrHandler handler = colon > 0 ? handlers.get(pair.substring(0, colon)) : null;
            if (handler == null || dash < 0) {
                continue;
            }
            String key = pair.substring(0, colon);
            // A non-numeric id or an unknown resource is logged through logUnsupported, and the
            // next pair still runs.
            try {
                int resId = Integer.parseInt(pair.substring(colon + 1, dash));
                String type = view.getResources().getResourceTypeName(resId);
                handler.apply(modeContext, view, view.getContext().getTheme(), key, new IndexedLabel(resId, type));
            } catch (NumberFormatException | Resources.NotFoundException e) {
                ThemeUtils.logUnsupported(view, key);
            }
        }
    }
}
