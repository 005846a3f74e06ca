package com.google.android.gms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.a.d;
import com.google.android.gms.a.e;
import com.google.android.gms.a.n;
import com.jalvolin.bargify.util.LocationFetcher;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GmsLibraryTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    List<Object> got = new ArrayList<>();
    List<String> calls = new ArrayList<>();
    View view = new View(activity);
    d delegate = (d) Proxy.newProxyInstance(d.class.getClassLoader(), new Class[] {d.class}, (p, m, args) -> {
        calls.add(m.getName() + (args == null ? 0 : args.length) + (args != null && args[0] instanceof Activity ? "i" : ""));
        return m.getReturnType() == View.class ? view : null;
    });

    static class Host extends e<d> {
        n<d> created;

        @Override
        protected void a(n<d> listener) {
            created = listener;
        }
    }

    @Test
    public void firstFixIsReportedOnceThenClientDisconnects() {
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new LocationFetcher(activity, got::add);
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(53.3);
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(54);
        shadowOf(lm).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(fix), got);
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // the later fix is now the last known one: the next fetch reports it straight away
        new LocationFetcher(activity, got::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(54, ((Location) got.get(1)).getLatitude(), 0);
    }

    @Test
    public void providersOffGiveNull() {
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        new LocationFetcher(activity, got::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList((Object) null), got);
    }

    @Test
    public void actionsQueueUntilDelegateExistsAndSavedStateMerges() {
        Host host = new Host();
        Bundle first = new Bundle();
        first.putString("x", "1");
        Bundle second = new Bundle();
        second.putString("y", "2");
        host.a(activity, new Bundle(), first);
        host.a(second);
        FrameLayout frame = (FrameLayout) host.a(activity.getLayoutInflater(), null, null);
        host.b();
        Bundle out = new Bundle();
        host.b(out);
        assertEquals("1", out.getString("x"));
        assertEquals("2", out.getString("y"));
        assertTrue(calls.isEmpty());

        // no delegate yet: the placeholder offers Play services
        ViewGroup box = (ViewGroup) frame.getChildAt(0);
        assertEquals(com.google.android.gms.common.g.b(activity, 1), ((TextView) box.getChildAt(0)).getText());
        assertEquals("Install", ((TextView) box.getChildAt(1)).getText());
        box.getChildAt(1).performClick();
        assertEquals(com.google.android.gms.common.g.a(activity, 1).getData(), shadowOf(activity).getNextStartedActivity().getData());

        host.created.a(delegate);
        assertEquals(Arrays.asList("a3i", "a1", "a3", "a0"), calls);
        assertSame(view, frame.getChildAt(0));
        host.b(out);
        host.c();
        host.d();
        host.e();
        host.f();
        assertEquals(Arrays.asList("b1", "b0", "c0", "d0", "e0"), calls.subList(4, 9));
    }

    @Test
    public void laterLifecycleStepsTrimQueuedActions() {
        for (int step = 0; step < 3; step++) {
            Host host = new Host();
            host.a(activity, null, null);
            host.a((Bundle) null);
            host.a(activity.getLayoutInflater(), null, null);
            host.b();
            if (step == 0) host.c(); else if (step == 1) host.d(); else host.e();
            calls.clear();
            host.created.a(delegate);
            assertEquals(3 - step, calls.size());
        }
    }
}
