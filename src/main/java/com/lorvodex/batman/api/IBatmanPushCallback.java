package com.lorvodex.batman.api;

import android.content.Context;
import com.lorvodex.batman.bean.BatmanAccountInfo;
import com.lorvodex.batman.bean.BatmanJumpData;
import com.lorvodex.batman.bean.PushType;
import com.lorvodex.skynet.client.XYRetrofit;

/** What the host app gives the push manager: its Retrofit, account, channels and the click target. */
public interface IBatmanPushCallback {
    XYRetrofit getRetrofit();

    BatmanAccountInfo getAccountInfo(String status);

    void createPushChannel(Context context, PushType type);

    void jumpToTargetPage(Context context, BatmanJumpData data);

    boolean isPad();
}
