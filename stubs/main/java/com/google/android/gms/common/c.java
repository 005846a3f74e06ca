// Stand-in for Google Play services' connection callbacks (obfuscated name com.google.android.gms.common.c),
// implemented by util/LocationFetcher: a(Bundle) when the location client has connected, n_() when the
// connection is lost.
package com.google.android.gms.common;

import android.os.Bundle;

public interface c {

    void a(Bundle connectionHint);

    void n_();
}
