package com.google.android.gms.a;

import android.content.Context;
import android.view.View;

/**
 * Click listener for e's fallback button: starts the activity whose intent g.a builds from the
 * stored context and status code.
 */
final class j implements android.view.View.OnClickListener
{

    final Context a;
    final int b;

    j( Context context, int status )
    {
        this.a = context;
        this.b = status;
    }

    @Override
    public void onClick( View view )
    {
        this.a.startActivity( com.google.android.gms.common.g.a( this.a, this.b ) );
    }
}
