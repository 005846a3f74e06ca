// Stand-in for the ads SDK's mediation listener (obfuscated name com.google.android.gms.ads.d.f)
// that the first commit's com.google.a.a.a.c calls, each call naming the adapter it comes from.
package com.google.android.gms.ads.d;

import com.google.a.a.a.a_2;

public interface f {

    void a(a_2 adapter);

    void a(a_2 adapter, int errorCode);

    void b(a_2 adapter);

    void c(a_2 adapter);

    void d(a_2 adapter);
}
