/*
 * Builds a string of skinnable view attributes: each setter stores its attribute key mapped to
 * "attr-name" unless SkinHelper.isPrivateAttr rejects the name, and serialize joins the stored
 * entries as key:value separated by "|". A separate style string accumulates in a static field
 * shared by all instances. Builders are pooled: obtain reuses one from a static pool or makes a
 * new one, and recycle clears it, resets the shared style and keeps at most two.
 */
package ui.view;

import android.text.TextUtils;

import app.skin.SkinHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

public class ViewAttributeBuilder {

    /**
     * Shared by every instance, not per builder: addStyle appends to it and recycle resets it, so
     * styles added through two builders in use at once end up in one string.
     */
    public static String sStyle = "";
    /**
     * Created lazily by the first recycle; until then it stays null and obtain always allocates.
     */
    public static LinkedList<ViewAttributeBuilder> sPool;

    public static ViewAttributeBuilder obtain() {
        if (sPool == null) {
            return new ViewAttributeBuilder();
        }
        // push adds at the head and poll takes from the head, so the most recently recycled
        // builder is handed out first.
        ViewAttributeBuilder instance = sPool.poll();
        if (instance != null) {
            return instance;
        }
        return new ViewAttributeBuilder();
    }

    /**
     * The caller must not use the builder afterwards or recycle it twice; nothing here checks, and
     * a doubled push would hand one builder to two callers.
     */
    public static void recycle(ViewAttributeBuilder viewAttributeBuilder) {
        // Clearing before pooling ensures a reused builder starts with no attributes.
        viewAttributeBuilder.clear();
        // Resets the style for all builders, including any still in use.
        sStyle = "";
        if (sPool == null) {
            sPool = new LinkedList();
        }
        // Holds at most two: a third recycled builder is simply dropped and left to garbage
        // collection.
        if (sPool.size() < 2) {
            sPool.push(viewAttributeBuilder);
        }
    }

    /**
     * Raw HashMap from attribute key to joined value; setting the same key again replaces the
     * earlier value, and iteration order is unspecified.
     */
    public HashMap attributes = new HashMap();

    public ViewAttributeBuilder setAndroidBackground(int attr, String name) {
        // A private attribute name leaves the map untouched but still returns this, so chained
        // calls continue.
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        // For attr 5 and name bg the entry becomes android_background -> "5-bg".
        attributes.put("android_background", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置 Android 分隔线
    public ViewAttributeBuilder setAndroidDivider(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_divider", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置底部 Drawable
    public ViewAttributeBuilder setAndroidDrawableBottom(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_drawableBottom", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置末端 Drawable
    public ViewAttributeBuilder setAndroidDrawableEnd(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_drawableEnd", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置左侧 Drawable
    public ViewAttributeBuilder setAndroidDrawableLeft(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_drawableLeft", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置右侧 Drawable
    public ViewAttributeBuilder setAndroidDrawableRight(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_drawableRight", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置起始 Drawable
    public ViewAttributeBuilder setAndroidDrawableStart(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_drawableStart", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置顶部 Drawable
    public ViewAttributeBuilder setAndroidDrawableTop(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_drawableTop", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置 Android 源
    public ViewAttributeBuilder setAndroidSrc(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_src", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置 Android 文字颜色
    public ViewAttributeBuilder setAndroidTextColor(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_textColor", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置 Android 文字颜色提示
    public ViewAttributeBuilder setAndroidTextColorHint(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("android_textColorHint", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 设置背景
    public ViewAttributeBuilder setBackground(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        // The plain background key is distinct from android_background, so both can appear in the
        // output.
        attributes.put("background", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    // 序列化所有属性
    public String serialize() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (String key : (Set<String>) attributes.keySet()) {
            String value = (String) attributes.get(key);
            // Null or empty values are skipped, and isFirst flips only after something is written,
            // so no leading or doubled "|" appears.
            if (value != null && !value.isEmpty()) {
                if (!isFirst) {
                    stringBuilder.append("|");
                }
                stringBuilder.append(key);
                stringBuilder.append(":");
                stringBuilder.append(value);
                isFirst = false;
            }
        }
        // For entries src -> "5-icon" and textColor -> "7-text" the result is
        // "src:5-icon|textColor:7-text", in whatever order the map iterates; an empty map gives an
        // empty string.
        return stringBuilder.toString();
    }

    // 拼接属性值
    public final String joinWithDash(String a, String b) {
        // Used by every setter, so stored values always have the form "attr-name", e.g.
        // "12-title".
        return a + "-" + b;
    }

    // 追加样式
    public final void appendStyle(String key, int value) {
        // Rebuilds the shared style: a non-empty existing style is kept and followed by "|", then
        // key:value. Starting with no style, ("a",1) gives "a:1" and a later ("b",2) gives
        // "a:1|b:2"; repeating a key adds another entry instead of replacing it.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(sStyle)) {
            sb.append(sStyle);
            sb.append("|");
        }
        sb.append(key);
        sb.append(":");
        sb.append(value);
        sStyle = sb.toString();
    }

    /**
     * Removes attributes only; the shared style is reset by recycle, not here.
     */
    public ViewAttributeBuilder clear() {
        attributes.clear();
        return this;
    }

    /**
     * General form of the named setters: the caller chooses the key, with the same private-name
     * check and "attr-name" value.
     */
    public ViewAttributeBuilder putAttribute(String key, int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put(key, joinWithDash(String.valueOf(attr), name));
        return this;
    }

    public ViewAttributeBuilder addStyle(String key, int value) {
        appendStyle(key, value);
        return this;
    }

    /**
     * Returns the static style, identical for every instance.
     */
    public String getStyle() {
        return sStyle;
    }

    /**
     * Looks at the attribute map only; a non-empty shared style does not count.
     */
    public boolean isEmpty() {
        return attributes.isEmpty();
    }

    public ViewAttributeBuilder setSecondTextColor(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        attributes.put("secondTextColor", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    public ViewAttributeBuilder setSrc(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        // Key src is separate from android_src, so a builder can hold both.
        attributes.put("src", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    public ViewAttributeBuilder setTextColor(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        // Stored under textColor, distinct from android_textColor.
        attributes.put("textColor", joinWithDash(String.valueOf(attr), name));
        return this;
    }

    public ViewAttributeBuilder setTextColorHint(int attr, String name) {
        if (SkinHelper.isPrivateAttr(name)) {
            return this;
        }
        // Stored under textColorHint, distinct from android_textColorHint.
        attributes.put("textColorHint", joinWithDash(String.valueOf(attr), name));
        return this;
    }
}
