/*
 * Sets an app's launcher badge count by invoking a named method on a content provider, and reports
 * a single launcher package as the one this provider supports.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.List;

import fd.BadgeProvider;

public class ZuiBadgeProvider implements BadgeProvider {

    /**
     * Parsed once per instance and reused for every setBadgeCount call.
     */
    public final Uri badgeUri = Uri.parse("content://com.android.badge/badge");

    @Override
    public List<String> getSupportedPackages() {
        return Collections.singletonList("com.zui.launcher");
    }

    @Override
    public void setBadgeCount(Context context, ComponentName componentName, int count) {
        // The count travels in the extras Bundle under app_badge_count; the string argument to
        // call is null.
        Bundle extra = new Bundle();
        extra.putInt("app_badge_count", count);
        // ContentResolver.call routes the method name and extras to whichever provider owns this
        // authority; the Bundle it returns is ignored.
        context.getContentResolver().call(badgeUri, "setAppBadgeCount", null, extra);
    }
}
