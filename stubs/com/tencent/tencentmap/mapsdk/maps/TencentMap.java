// Stand-in for Tencent's map SDK (not served by any registry).
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationConfig;

/**
 * Stand-in for Tencent's map SDK (not served): no tiles are drawn; the map view lists its camera,
 * its markers and its own position as text, so that a screen shows what the map holds.
 */
public class TencentMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final TextView camera;
    private final TextView myLocation;
    private MyLocationConfig myLocationConfig;

    TencentMap(MapView view) {
        this.view = view;
        camera = view.addLine("camera: -");
        myLocation = view.addLine("my location: -");
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, view.addLine(""));
    }

    public void moveCamera(CameraUpdate update) {
        camera.setText("camera: " + update.target + " zoom " + update.zoom);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Starts the configured location source, whose fixes the map shows as its own position. */
    public void setMyLocationConfig(MyLocationConfig config) {
        if (myLocationConfig != null && myLocationConfig.locationSource != null) {
            myLocationConfig.locationSource.deactivate();
        }
        myLocationConfig = config;
        if (config.myLocationEnabled && config.locationSource != null) {
            config.locationSource.activate((Location location) ->
                    myLocation.setText("my location: " + new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }
}
