package com.tencent.map.geolocation;

/** Stand-in for Tencent's location SDK (not served): what a location request asks for. */
public class TencentLocationRequest {
    private boolean gpsFirst;
    private long interval;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Ignored here, unlike Tencent's SDK, where it turns on direction data.
     */
    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public boolean isGpsFirst() {
        return gpsFirst;
    }
}
