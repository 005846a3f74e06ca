/*
 * Relays each callback it receives to the listener given at construction, always passing the
 * stored adapter first; b() makes two listener calls, e then b, in that order.
 */
package com.google.a.a.a;

import com.google.android.gms.ads.d.d;

final class b extends com.google.android.gms.ads.a_2
{

    private final a_2 a;
    private final d b;

    public b(a_2 adapter, d listener)
    {
        a = adapter;
        b = listener;
    }

    @Override
    public void a()
    {
        b.a(a);
    }

    @Override
    public void a(int errorCode)
    {
        b.a(a, errorCode);
    }

    @Override
    public void b()
    {
        b.e(a);
        b.b(a);
    }

    @Override
    public void c()
    {
        b.c(a);
    }

    @Override
    public void d()
    {
        b.d(a);
    }

}
