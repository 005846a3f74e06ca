package com.google.android.gms.a;

/**
 * The n listener e hands out: stores the created delegate in e, runs the queued actions on it in
 * order, then empties the queue and drops the saved state.
 */
final class f<T extends d> implements n<T>
{

    final e<T> a;

    f( e<T> owner )
    {
        this.a = owner;
    }

    @Override
    public void a( T delegate )
    {
        this.a.a = delegate;
        for ( l pending : this.a.c_3 )
        {
            pending.a( this.a.a );
        }
        this.a.c_3.clear();
        this.a.b = null;
    }

}
