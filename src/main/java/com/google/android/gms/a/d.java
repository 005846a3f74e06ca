/*
 * Methods a delegate supplies; e passes several of its own calls through to them once a delegate
 * exists, and before that queues, trims or skips those calls instead.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface d
{

    public abstract View a( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState );

    public abstract void a();

    public abstract void a( Activity activity, Bundle attributes, Bundle savedInstanceState );

    public abstract void a( Bundle outState );

    public abstract void b();

    public abstract void b( Bundle outState );

    public abstract void c();

    public abstract void d();

    public abstract void e();

}
