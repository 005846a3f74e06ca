package com.google.android.gms.a;

/**
 * Callback e gives its subclass; a(T) receives the delegate.
 */
public abstract interface n<T extends d>
{

  public abstract void a(T delegate);
}
