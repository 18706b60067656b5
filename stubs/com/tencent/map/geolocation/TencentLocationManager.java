// Stand-in for the Tencent location SDK, a device: hands on to Android's LocationManager.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public final class TencentLocationManager {
    private final LocationManager locationManager;

    private TencentLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    /**
     * Hands the newest last known fix of any provider to the listener on the looper, or, when
     * there is none, an error code. The request's options are not used.
     */
    public void requestSingleFreshLocation(Object request, TencentLocationListener listener, Looper looper) {
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location fix = locationManager.getLastKnownLocation(provider);
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        final Location fix = newest;
        final int error = fix == null ? TencentLocation.ERROR_NO_FIX : TencentLocation.ERROR_OK;
        new Handler(looper).post(() -> listener.onLocationChanged(new TencentLocation(fix), error,
                fix == null ? "no last known location" : "OK"));
    }
}
