// Stand-in for the Tencent location SDK, a device: hands on to Android's LocationManager.
package com.tencent.map.geolocation;

import android.location.Location;

/** A fix, or, with an error code other than ERROR_OK, none: then latitude and longitude are 0. */
public final class TencentLocation {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NO_FIX = 1;

    private final Location fix;

    TencentLocation(Location fix) {
        this.fix = fix;
    }

    public double getLatitude() {
        return fix == null ? 0 : fix.getLatitude();
    }

    public double getLongitude() {
        return fix == null ? 0 : fix.getLongitude();
    }
}
