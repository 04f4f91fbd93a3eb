package com.tencent.map.geolocation;

/** Stand-in for Tencent's location SDK (not served): one fix. */
public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    String getAddress();

    String getProvider();

    float getAccuracy();

    double getDirection();
}
