package com.jalvolin.bargify.util;

import android.location.Location;

/**
 * Receives a location from LocationFetcher, or null when none was obtained.
 */
public interface LocationCallback {
    public void onLocationResult(Location location);
}
