/*
 * Fetches one device location and hands it to a LocationCallback. The constructor builds the
 * client with this object passed twice as listener and calls b() on it. When a(Bundle) fires, a
 * non-null location from the client's a() is reported; otherwise a request is made, or null is
 * reported when no provider is on. Failure callbacks report null, and each report is followed by
 * c() on the client.
 */
package com.jalvolin.bargify.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.e;

public class LocationFetcher implements com.google.android.gms.common.c, com.google.android.gms.common.d, e {

    private Context context;
    private com.google.android.gms.location.d locationClient;
    private LocationCallback callback;

    public LocationFetcher(Context context, LocationCallback callback){
        this.context = context;
        this.callback  = callback;

        locationClient = new com.google.android.gms.location.d(context, this, this);
        locationClient.b();
    }

    private void requestLocation(){
        if (isLocationEnabled()) {
            LocationRequest request = LocationRequest.a();
            request.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.a(0l);
            request.b(0l);
            // c() is not called on this path; it waits until a(Location) delivers a result.
            locationClient.a(request, this);
        } else {
            //no location provider enabled: report no location
            callback.onLocationResult(null);
            locationClient.c();
        }
    }

    /**
     * True if either the GPS or the network provider is on; an exception from either check counts
     * as off.
     */
    private boolean isLocationEnabled(){
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled=false,network_enabled=false;
        try {
            gps_enabled=lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
            //fail gracefully
        }
        try {
            network_enabled=lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {
            //fail gracefully
        }

        return (gps_enabled || network_enabled);
    }

    @Override
    public void a(Location location) {
        locationClient.a(this);
        callback.onLocationResult(location);
        locationClient.c();
    }

    @Override
    public void a(Bundle bundle) {
        // A null here leads to a fresh request instead of reporting null straight away.
        Location lastKnownLocation = locationClient.a();
        if (lastKnownLocation == null){
            requestLocation();
        } else {
            callback.onLocationResult(lastKnownLocation);
            locationClient.c();
        }
    }

    @Override
    public void a(com.google.android.gms.common.a_2 connectionResult) {
        callback.onLocationResult(null);
        locationClient.c();
    }

    @Override
    public void n_() {
        callback.onLocationResult(null);
        locationClient.c();
    }
}
