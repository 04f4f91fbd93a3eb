package com.tencent.map.geolocation;

/** Stand-in for Tencent's location SDK (not served): what a location request asks for. */
public class TencentLocationRequest {
    private boolean gpsFirst;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public boolean isGpsFirst() {
        return gpsFirst;
    }
}
