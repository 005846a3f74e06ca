// Stand-in for Google Play services' connection result (obfuscated name com.google.android.gms.common.a_2),
// the type util/LocationFetcher's failure callback takes. The location client that replaces Play services
// here (location.d) always connects, so none is made.
package com.google.android.gms.common;

public final class a_2 {
}
