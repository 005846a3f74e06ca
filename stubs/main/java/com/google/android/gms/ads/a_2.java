// Stand-in for the ads SDK's ad listener base (obfuscated name com.google.android.gms.ads.a_2), which the
// first commit's com.google.a.a.a.b and c extend: one method per ad event, a(int) carrying an error code.
// A plain stand-in: the AdView here asks no ad server, so nothing calls these.
package com.google.android.gms.ads;

public abstract class a_2 {

    public abstract void a();

    public abstract void a(int errorCode);

    public abstract void b();

    public abstract void c();

    public abstract void d();
}
