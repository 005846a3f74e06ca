// Stand-in for Google Play services' LocationRequest (com.google.android.gms.location.LocationRequest,
// setters under their obfuscated names): a() makes one, a(int) takes the priority, a(long) sets the
// interval and b(long) the fastest interval, read by the location client d.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Both are 0 until set, unlike Play services' defaults of one hour and ten minutes.
     */
    long interval;
    long fastestInterval;

    public static LocationRequest a() {
        return new LocationRequest();
    }

    /** The client asks every enabled provider, GPS included, whatever the priority: high accuracy. */
    public LocationRequest a(int priority) {
        return this;
    }

    public LocationRequest a(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationRequest b(long fastestInterval) {
        this.fastestInterval = fastestInterval;
        return this;
    }
}
