package com.tencent.map.geolocation;

/** Stand-in for Tencent's location SDK (not served): hears a fix, or an error code other than 0. */
public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
