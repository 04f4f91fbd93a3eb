// Stand-in for Huawei HMS Core (com.huawei.hms.push): the messaging switches.
package com.huawei.hms.push;

import android.content.Context;

/**
 * Stored only; HMS requests a token once enabled.
 */
public class HmsMessaging {
    private static boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
