/*
 * Reads the newest last known location of every enabled provider once, with no listener left
 * running, and publishes it to MyApplication and the preferences. Without permission or any fix
 * the stored values stay as they were.
 */
package com.garrino.huigeshou.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.garrino.huigeshou.component.MyApplication;

/**
 * Location for the personal information form, from the platform's LocationManager (the last
 * known fix of any provider) into MyApplication.latitude/longtitude and the preferences
 * "latitude"/"longtitude".
 */
public class GaoDeMapUtils {

    public static void initGaodeMap(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        Location best = null;
        // Only enabled providers are asked; each gives its cached fix, with no new lookup started.
        for (String provider : lm.getProviders(true)) {
            try {
                Location l = lm.getLastKnownLocation(provider);
                // The fix with the latest timestamp wins, e.g. a network fix newer than a GPS fix
                // replaces it.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                // no location permission: the values stay unknown
            }
        }
        if (best != null) {
            MyApplication.latitude = String.valueOf(best.getLatitude());
            MyApplication.longtitude = String.valueOf(best.getLongitude());
            // Stored as decimal strings so they can be read back later from the preferences.
            SharePreferenceUtil sp = SharePreferenceUtil.getInstance(context);
            sp.setData("latitude", MyApplication.latitude);
            sp.setData("longtitude", MyApplication.longtitude);
        }
    }

    /** Nothing keeps running after initGaodeMap, so there is nothing to stop. */
    public static void DestoryGaodeLocationService() {
    }
}
