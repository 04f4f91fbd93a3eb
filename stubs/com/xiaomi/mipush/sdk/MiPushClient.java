// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): registration hands out this install's regId
// and reports it to the app's PushMessageReceiver, as the SDK does.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import java.util.Collections;
import pushstandin.StandInTokens;

public final class MiPushClient {
    private static final String VENDOR = "xiaomi";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        String regId = ok ? StandInTokens.obtain(context, VENDOR) : null;
        MiPushCommandMessage result = new MiPushCommandMessage("register",
                Collections.singletonList(regId), ok ? 0L : 70000001L);
        Intent intent = new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("type", PushMessageReceiver.TYPE_REGISTER).putExtra("message", result);
        context.sendBroadcast(intent);
    }

    public static String getRegId(Context context) {
        return StandInTokens.peek(context, VENDOR);
    }
}
