/*
 * Relays each callback it receives to the listener given at construction, passing the stored
 * adapter and, for a(int), the error code; unlike the relay b, its b() makes a single listener
 * call.
 */
package com.google.a.a.a;

import com.google.android.gms.ads.d.f;

final class c extends com.google.android.gms.ads.a_2
{

    private final a_2 a;
    private final f b;

    public c(a_2 adapter, f listener)
    {
        this.a = adapter;
        this.b = listener;
    }

    @Override
    public void a()
    {
        this.b.a(this.a);
    }

    @Override
    public void a(int errorCode)
    {
        this.b.a(this.a, errorCode);
    }

    @Override
    public void b()
    {
        this.b.b(this.a);
    }

    @Override
    public void c()
    {
        this.b.c(this.a);
    }

    @Override
    public void d()
    {
        this.b.d(this.a);
    }

}
