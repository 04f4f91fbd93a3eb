package thirdpartyconfig;

import android.content.Context;

/** Plain stand-in for an outside SDK's service configuration (the SDK isn't available). */
public final class ServiceConfigs {
    private ServiceConfigs() {
    }

    public static ServiceConfigs fromContext(Context context) {
        return new ServiceConfigs();
    }
}
