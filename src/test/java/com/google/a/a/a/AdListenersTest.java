package com.google.a.a.a;

import static org.junit.Assert.*;

import com.google.android.gms.ads.d.d;
import com.google.android.gms.ads.d.f;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdListenersTest {

    @Test
    public void eachEventReachesTheListenerWithTheAdapter() {
        final a_2 adapter = new a_2() {};
        final List<String> calls = new ArrayList<>();
        InvocationHandler recorder = (p, m, args) -> {
            assertSame(adapter, args[0]);
            calls.add(m.getName() + (args.length > 1 ? args[1] : ""));
            return null;
        };
        for (com.google.android.gms.ads.a_2 events : Arrays.asList(
                new b(adapter, (d) Proxy.newProxyInstance(d.class.getClassLoader(), new Class[] {d.class}, recorder)),
                new c(adapter, (f) Proxy.newProxyInstance(f.class.getClassLoader(), new Class[] {f.class}, recorder)))) {
            events.a();
            events.a(3);
            events.b();
            events.c();
            events.d();
        }
        // b turns its b() into e then b; c hands on one call per event
        assertEquals(Arrays.asList("a", "a3", "e", "b", "c", "d", "a", "a3", "b", "c", "d"), calls);
    }
}
