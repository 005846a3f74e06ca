package com.google.android.gms.a;

/**
 * Queued onResume, level 5: resumes the delegate. The owner e passes itself but is not needed
 * here.
 */
final class k implements l
{

    k( e<?> owner )
    {
    }

    @Override
    public int a()
    {
        return 5;
    }

    @Override
    public void a( d delegate )
    {
        delegate.a();
    }

}
