// Stand-in for the Vivo push SDK's client: initialize, turn on push (which hands this install's regId to
// the app's OpenClientPushMessageReceiver, as the SDK does) and the regId.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import pushstandin.StandInTokens;

public class PushClient {
    private final Context context;
    private static boolean initialized;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        StandInTokens.onMain(() -> {
            if (!initialized) {
                listener.onStateChanged(101);
                return;
            }
            String regId = StandInTokens.obtain(context, "vivo");
            context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                    .putExtra("regId", regId));
            listener.onStateChanged(0);
        });
    }

    public String getRegId() {
        return StandInTokens.peek(context, "vivo");
    }

    /** 1 when the new control strategies are on, as on current vivo ROMs. */
    public int isSupportNewControlStrategies() {
        return initialized ? 1 : 0;
    }
}
