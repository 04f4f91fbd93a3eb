package com.tencent.tencentmap.mapsdk.maps;

/** Stand-in for Tencent's map SDK (not served): the map's control switches. */
public class UiSettings {
    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
