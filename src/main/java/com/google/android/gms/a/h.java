package com.google.android.gms.a;

import android.os.Bundle;

/**
 * Queued onCreate, level 1: hands the saved state to the delegate. The owner e passes itself but
 * is not needed here.
 */
final class h implements l
{

    final Bundle a;

    h( e<?> owner, Bundle savedInstanceState )
    {
        this.a = savedInstanceState;
    }

    @Override
    public int a()
    {
        return 1;
    }

    @Override
    public void a( d delegate )
    {
        delegate.a( this.a );
    }

}
