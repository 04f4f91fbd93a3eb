// Stand-in for Tencent's map SDK (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.LocationSource;

/** Stand-in for Tencent's map SDK (not served): where the map's own position comes from. */
public final class MyLocationConfig {
    public final LocationSource locationSource;
    public final boolean myLocationEnabled;

    private MyLocationConfig(LocationSource locationSource, boolean myLocationEnabled) {
        this.locationSource = locationSource;
        this.myLocationEnabled = myLocationEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private LocationSource locationSource;
        private boolean myLocationEnabled;

        public Builder setLocationSource(LocationSource locationSource) {
            this.locationSource = locationSource;
            return this;
        }

        public Builder setMyLocationEnabled(boolean enabled) {
            this.myLocationEnabled = enabled;
            return this;
        }

        public MyLocationConfig build() {
            return new MyLocationConfig(locationSource, myLocationEnabled);
        }
    }
}
