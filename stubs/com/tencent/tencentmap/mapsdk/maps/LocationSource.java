// Stand-in for Tencent's map SDK (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

/** Stand-in for Tencent's map SDK (not served): a source of the map's own position. */
public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
