package com.google.android.gms.a;

import android.app.Activity;
import android.os.Bundle;

/**
 * Queued onInflate, level 0: hands the activity, attributes and saved state to the delegate. The
 * owner e passes itself but is not needed here.
 */
final class g implements l
{

    final Activity a;
    final Bundle b;
    final Bundle c;

    g( e<?> owner, Activity activity, Bundle attributes, Bundle savedInstanceState )
    {
        this.a = activity;
        this.b = attributes;
        this.c = savedInstanceState;
    }

    @Override
    public int a()
    {
        return 0;
    }

    @Override
    public void a( d delegate )
    {
        delegate.a( this.a, this.b, this.c );
    }

}
