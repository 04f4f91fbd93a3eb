// Stand-in for the Honor push SDK's client (HonorPushClient): support check, auto-init and this
// install's token, answered on the main thread as the SDK does.
package honorpush;

import android.content.Context;
import android.os.Build;
import pushstandin.StandInTokens;

public class ChatInputItemsPackAdapter {
    private static final ChatInputItemsPackAdapter INSTANCE = new ChatInputItemsPackAdapter();
    private Context context;
    private boolean autoInit;

    public static ChatInputItemsPackAdapter getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored, and only the manufacturer or brand decides here, whereas the SDK
     * checks the device's push support itself.
     */
    public boolean isSupport(Context context) {
        return "honor".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public void setAutoInitEnabled(Context context, boolean enabled) {
        this.context = context.getApplicationContext();
        this.autoInit = enabled;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        final Context c = context;
        StandInTokens.onMain(() -> {
            if (c == null || !autoInit) callback.onFailure(8002001, "push not initialized");
            else callback.onSuccess(StandInTokens.obtain(c, "honor"));
        });
    }

    public void unsubscribeToken(HonorPushCallback<Void> callback) {
        final Context c = context;
        StandInTokens.onMain(() -> {
            if (c == null) {
                callback.onFailure(8002001, "push not initialized");
            } else {
                StandInTokens.revoke(c, "honor");
                callback.onSuccess(null);
            }
        });
    }
}
