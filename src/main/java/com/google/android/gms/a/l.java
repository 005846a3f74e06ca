package com.google.android.gms.a;

/**
 * Queued action: a() gives the rank e trims by; a(d) runs it.
 */
interface l
{

    public abstract int a();

    public abstract void a( d delegate );

}
