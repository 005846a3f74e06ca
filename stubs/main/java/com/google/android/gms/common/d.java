// Stand-in for Google Play services' connection-failure listener (obfuscated name
// com.google.android.gms.common.d), implemented by util/LocationFetcher.
package com.google.android.gms.common;

public interface d {

    void a(a_2 result);
}
