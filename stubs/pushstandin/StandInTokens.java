// Stand-in helper for the vendor push SDK stand-ins (Xiaomi, Huawei, Honor, Oppo, Vivo): each vendor's
// registration token, made once per install and kept in the app's private preferences, and the main
// thread the vendors call back on.
package pushstandin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public final class StandInTokens {
    private StandInTokens() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("push_standin_tokens", Context.MODE_PRIVATE);
    }

    /** The vendor's token for this install, made on first use. */
    public static synchronized String obtain(Context context, String vendor) {
        SharedPreferences p = prefs(context);
        String token = p.getString(vendor, null);
        if (token == null) {
            token = vendor + "-" + UUID.randomUUID().toString().replace("-", "");
            p.edit().putString(vendor, token).commit();
        }
        return token;
    }

    /** The vendor's token, null before registration. */
    public static String peek(Context context, String vendor) {
        return prefs(context).getString(vendor, null);
    }

    public static synchronized void revoke(Context context, String vendor) {
        prefs(context).edit().remove(vendor).commit();
    }

    public static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
