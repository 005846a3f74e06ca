// Stand-in for Google Play services' location client (obfuscated name com.google.android.gms.location.d),
// used by util/LocationFetcher, handing on to android.location.LocationManager: b() connects and reports it
// through c.a(Bundle); a() gives the newest last known fix of the enabled providers; a(request, listener)
// asks the enabled providers for updates and hands each to e.a(Location); a(listener) stops them; c() disconnects.
// Callbacks arrive on the main looper. The client holds one listener at a time.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class d {

    private final LocationManager manager;
    private final com.google.android.gms.common.c callbacks;
    private e listener;
    private final LocationListener relay = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // An update already queued when the listener was removed is dropped.
            if (listener != null) {
                listener.a(location);
            }
        }
    };

    /** Connecting cannot fail here, so the failure listener is never called. */
    public d(Context context, com.google.android.gms.common.c callbacks, com.google.android.gms.common.d failureListener) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callbacks = callbacks;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.a(null);
            }
        });
    }

    public Location a() {
        Location newest = null;
        for (String provider : providers()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    public void a(LocationRequest request, e listener) {
        this.listener = listener;
        // LocationManager takes one least time between updates: the request allows them as often as
        // the smaller of its two intervals.
        long minTime = Math.min(request.interval, request.fastestInterval);
        for (String provider : providers()) {
            manager.requestLocationUpdates(provider, minTime, 0, relay, Looper.getMainLooper());
        }
    }

    public void a(e listener) {
        // The argument is ignored and every update stops; Play services removes only the given
        // listener's updates.
        manager.removeUpdates(relay);
        this.listener = null;
    }

    public void c() {
        a(listener);
    }

    /** The enabled providers but the passive one, which only repeats fixes, even those of providers now off. */
    private List<String> providers() {
        List<String> providers = manager.getProviders(true);
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }
}
