package app.skin;

import android.text.TextUtils;

public final class SkinHelper {
    private SkinHelper() {
    }

    /**
     * A resource the skin can't look up again by its name: no name, or one of the framework's
     * ("android:…", private "*android:…").
     */
    public static boolean isPrivateAttr(String name) {
        return TextUtils.isEmpty(name) || name.startsWith("android:") || name.startsWith("*android:");
    }
}
