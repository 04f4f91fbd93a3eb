// Stand-in for Tencent's location SDK (not served by any registry): fixes come from the device's last known location.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for Tencent's location SDK (not served): a single fix is the device's last known location
 * (GPS first when the request asks for it, else the network provider), with the geocoder's address;
 * with no fix, the listener gets an error. Updates repeat that at the request's interval until removed.
 */
public class TencentLocationManager {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NO_FIX = 404;
    private final Context context;
    private final java.util.Map<TencentLocationListener, Handler> updates = new java.util.HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setUserAgreePrivacy(boolean agree) {
    }

    /**
     * A new manager is made on each call, so removeUpdates stops only the updates started through
     * the same object; Tencent's SDK hands back one shared instance.
     */
    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        new Handler(looper).post(() -> deliver(request, listener));
        return 0;
    }

    /**
     * Like requestSingleFreshLocation, always returns 0 here; Tencent's SDK returns a nonzero code
     * when the device lacks what it needs or the key is wrong.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        Handler handler = new Handler(looper);
        updates.put(listener, handler);
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(request, listener);
                handler.postDelayed(this, request.getInterval());
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Handler handler = updates.remove(listener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void deliver(TencentLocationRequest request, TencentLocationListener listener) {
        Location fix = lastKnown(request.isGpsFirst());
        if (fix == null) {
            listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix");
        } else {
            listener.onLocationChanged(new Fix(fix, address(fix)), ERROR_OK, "OK");
        }
    }

    private Location lastKnown(boolean gpsFirst) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String first = gpsFirst ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = gpsFirst ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        Location fix = manager.getLastKnownLocation(first);
        return fix != null ? fix : manager.getLastKnownLocation(second);
    }

    private String address(Location fix) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getAddressLine(0);
        } catch (IOException e) {
            return null;
        }
    }

    private static final class Fix implements TencentLocation {
        private final Location location;
        private final String address;

        Fix(Location location, String address) {
            this.location = location;
            this.address = address;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public String getProvider() {
            return location.getProvider();
        }

        @Override
        public float getAccuracy() {
            return location.getAccuracy();
        }

        @Override
        public double getDirection() {
            return location.getBearing();
        }

        @Override
        public String getAddress() {
            return address;
        }
    }
}
