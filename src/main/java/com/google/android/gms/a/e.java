/*
 * Stands between callers and a delegate object that may not exist yet. Calls that need setup are
 * wrapped as l actions, which run at once if the delegate is set. Otherwise they are appended to a
 * queue, any saved state is merged into one Bundle, and the subclass is asked through a(n<T>) to
 * create the delegate. Other calls forward to the delegate when present, or else drop queued
 * actions from the tail by rank. When no delegate exists after a view is requested, a fallback
 * message view with an optional button is built.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

public abstract class e<T extends d>
{

    T a;
    Bundle b;
    /**
     * Actions waiting for the delegate, in call order; created on the first queued action.
     */
    LinkedList<l> c_3;
    private final n<T> d = new f( this );

    /**
     * Pops actions off the tail while the last one's rank is at least state; with ranks 1, 2, 5
     * queued, state 5 leaves 1 and 2, state 2 leaves 1, state 1 empties it.
     */
    private void a( int state )
    {
        while ( ( !this.c_3.isEmpty() ) && ( ( this.c_3.getLast() ).a() >= state ) )
        {
            this.c_3.removeLast();
        }
    }

    private void a( Bundle savedState, l pending )
    {
        if ( this.a != null )
        {
            pending.a( this.a );
        }
        else
        {
            // queue the action until the delegate has been created
            if ( this.c_3 == null )
            {
                this.c_3 = new LinkedList();
            }
            this.c_3.add( pending );
            // Clone on first use so later putAll calls write into this copy, not the caller's
            // Bundle.
            if ( savedState != null )
            {
                if ( this.b == null )
                {
                    this.b = ((Bundle) savedState.clone());
                }
                else
                {
                    this.b.putAll( savedState );
                }
            }
            // The subclass is asked again for every queued action, not just the first.
            this.a( this.d );
        }
    }

    /**
     * Fallback view: a vertical LinearLayout holding a message from g.b, plus a button only when
     * g.c returns non-null text, both using the status from g.a.
     */
    public static void b( FrameLayout layout )
    {
        Context context = layout.getContext();
        int status = com.google.android.gms.common.g.a( context );
        String message = com.google.android.gms.common.g.b( context, status );
        String buttonText = com.google.android.gms.common.g.c( context, status );
        LinearLayout container = new LinearLayout( layout.getContext() );
        container.setOrientation( LinearLayout.VERTICAL );
        container.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT ) );
        layout.addView( container );
        TextView messageView = new TextView( layout.getContext() );
        messageView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT ) );
        messageView.setText( message );
        container.addView( messageView );
        if ( buttonText != null )
        {
            Button button = new Button( context );
            button.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT ) );
            button.setText( buttonText );
            container.addView( button );
            button.setOnClickListener( new j( context, status ) );
        }
    }

    public View a( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        FrameLayout layout = new FrameLayout( inflater.getContext() );
        this.a( savedInstanceState, new i( this, layout, inflater, container, savedInstanceState ) );
        // Still null means the action was queued, so the fallback fills the layout now; the same
        // layout is returned either way.
        if ( this.a == null )
        {
            this.a( layout );
        }

        return layout;
    }

    public T a()
    {
        return this.a;
    }

    public void a( Activity activity, Bundle attributes, Bundle savedInstanceState )
    {
        this.a( savedInstanceState, new g( this, activity, attributes, savedInstanceState ) );
    }

    public void a( Bundle savedInstanceState )
    {
        this.a( savedInstanceState, new h( this, savedInstanceState ) );
    }

    protected void a( FrameLayout layout )
    {
        e.b( layout );
    }

    /**
     * Subclasses create the delegate and hand it to listener; called once per queued action.
     */
    protected abstract void a( n<T> listener );

    public void b()
    {
        this.a( null, new k( this ) );
    }

    public void b( Bundle outState )
    {
        if ( this.a != null )
        {
            this.a.b( outState );
        }
        else
        {
            if ( this.b == null )
            {
                return;
            }
            outState.putAll( this.b );
        }
    }

    public void c()
    {
        if ( this.a != null )
        {
            this.a.b();
        }
        else
        {
            // Without a delegate, queued actions ranked 5 or higher are discarded rather than run
            // later.
            this.a( 5 );
        }
    }

    public void d()
    {
        if ( this.a != null )
        {
            this.a.c();
        }
        else
        {
            this.a( 2 );
        }
    }

    public void e()
    {
        if ( this.a != null )
        {
            this.a.d();
        }
        else
        {
            this.a( 1 );
        }
    }

    /**
     * Unlike c, d and e, nothing is trimmed when the delegate is missing.
     */
    public void f()
    {
        if ( this.a != null )
        {
            this.a.e();
        }
    }

}
