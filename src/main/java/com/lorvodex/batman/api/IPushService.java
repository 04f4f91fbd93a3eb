package com.lorvodex.batman.api;

import com.lorvodex.batman.bean.PushType;

/** One push channel (a vendor's or a third party's). */
public interface IPushService {
    /** This service where the device supports it, else null. */
    IPushService fetchPushServiceOrNull();

    String getPushToken();

    PushType getServiceType();

    void initPush();

    default void unregisterToken() {
    }

    default int newControlStrategies() {
        return -1;
    }
}
