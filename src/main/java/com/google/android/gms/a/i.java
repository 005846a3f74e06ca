package com.google.android.gms.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Queued onCreateView, level 2: puts the delegate's view into the FrameLayout e returned, in place
 * of whatever it held (the placeholder). The owner e passes itself but is not needed here.
 */
final class i implements l
{

    final FrameLayout a;
    final LayoutInflater b;
    final ViewGroup c;
    final Bundle d;

    i( e<?> owner, FrameLayout layout, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        this.a = layout;
        this.b = inflater;
        this.c = container;
        this.d = savedInstanceState;
    }

    @Override
    public int a()
    {
        return 2;
    }

    @Override
    public void a( d delegate )
    {
        this.a.removeAllViews();
        this.a.addView( delegate.a( this.b, this.c, this.d ) );
    }

}
