// Stand-in for the Oppo (HeyTap) push SDK: init, registration with this install's token and
// unregistration, answered on the main thread as the SDK does.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import com.heytap.msp.push.callback.ICallBackResultService;
import pushstandin.StandInTokens;

public final class HeytapPushManager {
    private static Context context;
    private static ICallBackResultService callback;

    private HeytapPushManager() {
    }

    public static void init(Context ctx, boolean debug) {
        // The debug flag is ignored here, while the HeyTap SDK uses it to turn on its own logging.
        context = ctx.getApplicationContext();
    }

    public static boolean isSupportPush(Context ctx) {
        // Support is judged here by the device maker alone, while the HeyTap SDK checks whether
        // its push service is installed on the device.
        String m = Build.MANUFACTURER;
        return "oppo".equalsIgnoreCase(m) || "realme".equalsIgnoreCase(m) || "oneplus".equalsIgnoreCase(m);
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService cb) {
        callback = cb;
        final String pkg = ctx.getPackageName();
        StandInTokens.onMain(() -> {
            if (context == null) cb.onError(-1, "not initialized", pkg, null);
            else if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty())
                cb.onRegister(-2, "", pkg, null);
            else cb.onRegister(0, StandInTokens.obtain(context, "oppo"), pkg, null);
        });
    }

    public static String getRegisterID() {
        return context == null ? null : StandInTokens.peek(context, "oppo");
    }

    public static void unRegister() {
        final Context c = context;
        final ICallBackResultService cb = callback;
        if (c == null) return;
        StandInTokens.revoke(c, "oppo");
        if (cb != null) StandInTokens.onMain(() -> cb.onUnRegister(0, c.getPackageName(), null));
    }
}
