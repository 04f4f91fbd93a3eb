package com.tencent.tencentmap.mapsdk.maps.model;

/** Stand-in for Tencent's map SDK (not served): what a marker shows and where. */
public class MarkerOptions {
    final LatLng position;
    String title;
    String snippet;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
