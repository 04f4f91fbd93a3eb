// Stand-in for Huawei HMS Core (com.huawei.hms.aaid): the push token of this install, given synchronously.
package com.huawei.hms.aaid;

import android.content.Context;
import pushstandin.StandInTokens;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        if (appId == null || appId.isEmpty() || !"HCM".equals(scope)) return "";
        return StandInTokens.obtain(context, "huawei");
    }
}
