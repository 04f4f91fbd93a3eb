package com.tencent.tencentmap.mapsdk.maps.model;

/** Stand-in for Tencent's map SDK (not served): a coordinate. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
