/*
 * Tests the bargain list screen: paging as the user scrolls, reloading on pull, narrowing by the
 * country found from a GPS fix, dropping a page that arrives after the screen is gone, sending
 * users with no country to the picker, and showing server errors. openList is shared with
 * AddBargainTest and starts the list the way the app does, through AuthActivity. pull feeds a raw
 * touch gesture to the list's parent, which handles the pull-to-refresh.
 */
package com.jalvolin.bargify.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvolin.bargify.AppTest;
import com.jalvolin.bargify.R;
import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AllBargainsActivityTest extends AppTest {

    /** The app's start with a signed-in user: the launcher activity opens the bargain list. */
    static AllBargainsActivity openList() throws Exception {
        // AuthActivity, with a user already stored, starts the list and finishes itself.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(AllBargainsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(auth.isFinishing());
        return Robolectric.buildActivity(AllBargainsActivity.class, next).setup().get();
    }

    /**
     * The down, move and up events all go to the list's parent, so a drag from 100 to 400 moves
     * 300 pixels, past both the small touch slop and the refresh threshold.
     */
    private static void pull(ListView list, float from, float to) {
        long now = SystemClock.uptimeMillis();
        View swipe = (View) list.getParent();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, from, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, to, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, to, 0));
    }

    @Test
    public void listPagesOnScrollAndReloadsOnPull() throws Exception {
        signIn("ann@example.com", "IE");
        // Twenty bargains for IE and one for FR, and the FR one must never appear for an IE user.
        for (int i = 1; i <= 20; i++) {
            server.addBargain("Deal " + i, "cheap", "IE");
        }
        server.addBargain("Elsewhere", "far", "FR");

        final AllBargainsActivity list = openList();
        final ListView view = (ListView) list.findViewById(R.id.bargains_listview);
        waitFor(() -> list.adapter != null && list.adapter.getCount() > 0);
        // The first page holds 15 bargains, newest first, so Deal 20 leads.
        assertEquals(15, list.adapter.getCount());
        assertEquals("Deal 20", list.adapter.getItem(0).optString("title"));

        // Selecting row 14, the last one loaded, asks for the next page, and the 5 remaining IE
        // deals bring the count to 20.
        view.setSelection(14);
        waitFor(() -> list.adapter.getCount() == 20);
        assertEquals("Deal 1", list.adapter.getItem(19).optString("title"));

        server.addBargain("Fresh deal", "new", "IE");
        view.setSelection(0);
        // A pull only counts once the list can no longer scroll up, so the test waits for the
        // scroll to settle first.
        waitFor(() -> !view.canScrollVertically(-1));
        pull(view, 100, 400);
        // A reload goes back to one page of 15, with the bargain added last now first.
        waitFor(() -> list.adapter.getCount() == 15 && list.adapter.getItem(0).optString("title").equals("Fresh deal"));
    }

    @Test
    public void gpsFixGeocodesCountryAndNarrowsList() throws Exception {
        // The user has no country, so it must come from the GPS fix.
        signIn("dan@example.com", null);
        server.addBargain("Croissants", "cheap", "FR");
        server.addBargain("Scones", "cheap", "IE");
        maps.addPlace("p1", "Boulangerie", "Rue de Rivoli", 48.857, 2.352, "FR", "bakery");
        maps.addPlace("d1", "Corner Shop", "1 Main St", 53.35, -6.25, "IE", "store");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and the Paris fix is set before the list opens, so the fix is
        // there when the list asks for it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location paris = new Location(LocationManager.GPS_PROVIDER);
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        shadowOf(lm).simulateLocation(paris);

        final AllBargainsActivity list = openList();
        waitFor(() -> list.adapter != null && list.adapter.getCount() > 0);
        // The country found for the Paris fix is saved on the stored user.
        assertEquals("FR", new UserSession(app).getUser().getCountryAlpha());
        assertEquals(1, list.adapter.getCount());
        assertEquals("Croissants", list.adapter.getItem(0).optString("title"));
    }

    @Test
    public void pageArrivingAfterListClosedIsDropped() throws Exception {
        signIn("ann@example.com", "IE");
        // Holding the lock keeps the server from answering until the list has been destroyed.
        synchronized (server) {
            // the server can answer only once the list is gone
            ActivityController<AllBargainsActivity> list = Robolectric.buildActivity(AllBargainsActivity.class).setup();
            // Waiting until the loader fragment is added means the page request has started.
            waitFor(() -> list.get().dataLoader != null && list.get().dataLoader.isAdded());
            list.pause().stop().destroy();
        }
        // Once the lock is released, the sleep lets the answer arrive, and idling the main looper
        // runs its callback against the destroyed screen, which must not throw.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userWithoutCountryOrFixIsSentToCountryPicker() throws Exception {
        // A null country and no GPS fix leave nothing to filter by.
        signIn("bob@example.com", null);
        AllBargainsActivity list = openList();
        // peekNextStartedActivity waits without using up the intent that the next line reads.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(CountryPickerActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPageShowsServersMessage() throws Exception {
        signIn("cat@example.com", "IE");
        User user = new UserSession(app).getUser();
        // A stale token makes the page request fail with the server's message.
        user.setToken("stale");
        new UserSession(app).setUser(user);

        openList();
        // The list may show a ProgressDialog first, so the test waits for a dialog that is not
        // one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please log in again",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
