// Stand-in for Google Play services' location listener (obfuscated name com.google.android.gms.location.e),
// implemented by util/LocationFetcher: each location update reaches a(Location).
package com.google.android.gms.location;

import android.location.Location;

public interface e {

    void a(Location location);
}
