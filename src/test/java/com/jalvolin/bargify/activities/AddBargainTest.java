/*
 * Drives the add-bargain screens end to end under Robolectric and checks what the server records
 * or what the screen shows. Each test signs in with the inherited signIn helper. It then builds
 * the chain of activities by passing each started intent to the next Robolectric.buildActivity
 * call. Results go back to the caller by hand with receiveResult. Background work is awaited with
 * waitFor on a condition. Outcomes are read from server.bargains(), server.photo, the latest alert
 * dialog or the latest toast.
 */
package com.jalvolin.bargify.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvolin.bargify.AppTest;
import com.jalvolin.bargify.R;
import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AddBargainTest extends AppTest {

    @Test
    public void nearbyBargainWithPhotoAndPlaceReachesServer() throws Exception {
        // The returned User is kept so the test can later give it coordinates and save it again.
        User user = signIn("ann@example.com", "IE");
        AllBargainsActivity list = AllBargainsActivityTest.openList();
        // The menu click starts AddBargainActivity, and the next line takes that started intent,
        // so these two lines must stay in this order.
        shadowOf(list).clickMenuItem(R.id.action_add);
        AddBargainActivity add = Robolectric.buildActivity(AddBargainActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.btn_nearby).performClick();
        AddNearbyActivity form = Robolectric.buildActivity(AddNearbyActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.btn_photo).performClick();
        // The photo button starts a GET_CONTENT pick for result, and this intent is kept so the
        // test can answer that exact request.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 40 by 30 PNG is written to the cache directory so the Uri returned to the form
        // points at an image it can decode.
        File png = new File(app.getCacheDir(), "deal.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // A drawable on photoView shows the form loaded the returned file.
        assertNotNull(form.photoView.getDrawable());

        // No stored position: the place button only alerts
        form.findViewById(R.id.btn_place).performClick();
        // Only the start of the message is compared, so the rest of the text can change without
        // breaking the test.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("We can't get your location"));
        user.setLatitude("53.34");
        user.setLongitude("-6.26");
        // The user is saved with coordinates 53.34, -6.26 before the second click, which then
        // starts the place picker for result instead of alerting.
        new UserSession(app).setUser(user);
        form.findViewById(R.id.btn_place).performClick();
        Intent placeIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        // Distances from the user: City Hall is 0.001 away but has type city_hall, Corner Shop is
        // 0.01 and 0.01 away, Bread Bakery is 0.03 away in latitude, and the Deli is 0.26 away, so
        // the first list leaves out City Hall and keeps that order.
        maps.addPlace("g1", "City Hall", "2 Main St", 53.341, -6.261, "IE", "city_hall");
        maps.addPlace("g2", "Corner Shop", "1 Main St", 53.35, -6.25, "IE", "store");
        maps.addPlace("g3", "Bread Bakery", "Quay Rd", 53.37, -6.26, "IE", "bakery");
        maps.addPlace("g4", "Main Street Deli", "Far Rd", 53.6, -6.5, "IE", "store");
        // The places are registered before the picker is built because the picker searches as soon
        // as it opens.
        LocationActivity places = Robolectric.buildActivity(LocationActivity.class, placeIntent).setup().get();
        // Opening lists the nearby places of the shopping types, nearest first; a keyword narrows by name or address
        waitFor(() -> placeNames(places).equals(Arrays.asList("Corner Shop", "Bread Bakery", "Main Street Deli")));
        // The keyword main matches City Hall and Corner Shop by their Main St addresses and the
        // Deli by its name, but not the bakery on Quay Rd, and City Hall now leads as the nearest.
        places.searchField.setText("main");
        places.findViewById(R.id.goButton).performClick();
        waitFor(() -> placeNames(places).equals(Arrays.asList("City Hall", "Corner Shop", "Main Street Deli")));
        ((ListView) places.findViewById(R.id.locations_listview)).performItemClick(null, 1, 1);
        // Picking a row sets a result and finishes the picker, and the next line copies that code
        // and intent back to the form.
        assertTrue(places.isFinishing());
        shadowOf(form).receiveResult(placeIntent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // Row 1 of the narrowed list was Corner Shop.
        assertEquals("Corner Shop", form.placeName.getText().toString());

        form.titleField.setText("Fresh bread");
        form.descriptionField.setText("Half price");
        form.findViewById(R.id.btn_save).performClick();
        // Saving is asynchronous, and the form finishes only once the server has accepted the
        // bargain.
        waitFor(form::isFinishing);
        assertEquals(AllBargainsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JSONObject b = server.bargains().get(0);
        assertEquals("Fresh bread", b.get("title"));
        assertEquals("Half price", b.get("description"));
        assertFalse(b.getBoolean("online_flag"));
        assertEquals("Corner Shop", b.get("place_name"));
        assertEquals("1 Main St", b.get("place_address"));
        // The coordinates are the chosen place's, 53.35 and -6.25, stored as strings, not the
        // user's own position.
        assertEquals("53.35", b.get("latitude"));
        assertEquals("-6.25", b.get("longitude"));
        assertEquals("IE", b.get("country_alpha2"));
        // The picked photo is stored under the new bargain's id.
        assertNotNull(server.photo(b.getString("id")));
    }

    /**
     * Collects the adapter's names in display order so waitFor can compare both membership and
     * ordering.
     */
    private static List<String> placeNames(LocationActivity places) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < places.adapter.getCount(); i++) {
            names.add(places.adapter.getItem(i).getName());
        }
        return names;
    }

    @Test
    public void placeSearchFailureIsShown() throws Exception {
        User user = signIn("ann@example.com", "IE");
        user.setLatitude("53.34");
        user.setLongitude("-6.26");
        // Stopping maps before any picker opens makes every place search fail.
        maps.stop();
        // Google's search, then a Facebook user's (a Graph request fails here)
        for (String token : new String[] {null, "fbtoken"}) {
            new UserSession(app).setUser(user.setFacebook("42", token));
            Robolectric.buildActivity(LocationActivity.class).setup();
            // The loading ProgressDialog stays the latest dialog until the search fails and the
            // alert replaces it.
            waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("There was a problem getting locations", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void onlineBargainWithChosenUrlReachesServer() throws Exception {
        signIn("ann@example.com", "IE");
        AddBargainActivity add = Robolectric.buildActivity(AddBargainActivity.class).setup().get();
        add.findViewById(R.id.btn_online).performClick();
        AddOnlineActivity form = Robolectric.buildActivity(AddOnlineActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.btn_browse).performClick();
        Intent browse = shadowOf(form).getNextStartedActivityForResult().intent;
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, browse).setup().get();
        browser.urlField.setText("shop.example.com/deal");
        browser.findViewById(R.id.goButton).performClick();
        // The use menu item returns the loaded address as the browser's result.
        shadowOf(browser).clickMenuItem(R.id.action_use);
        shadowOf(form).receiveResult(browse, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertEquals("http://shop.example.com/deal", form.urlField.getText().toString());

        // The euro sign checks that a non-ASCII title reaches the server unchanged.
        form.titleField.setText("Cheap shoes €");
        form.findViewById(R.id.btn_save).performClick();
        waitFor(form::isFinishing);
        assertEquals(AllBargainsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JSONObject b = server.bargains().get(0);
        assertEquals("http://shop.example.com/deal", b.get("bargain_url"));
        assertEquals("Cheap shoes €", b.get("title"));
        // Online bargains carry online_flag true, unlike the nearby one above.
        assertTrue(b.getBoolean("online_flag"));
    }

    @Test
    public void emptyTitleIsRefusedAndNothingSent() throws Exception {
        signIn("ann@example.com", "IE");
        AddNearbyActivity form = Robolectric.buildActivity(AddNearbyActivity.class).setup().get();
        // A title of only spaces counts as empty.
        form.titleField.setText("  ");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("required", form.titleField.getError().toString());
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        // No progress dialog: createBargain was never called
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(server.bargains().isEmpty());
    }

    @Test
    public void failedCreateShowsServerMessage() throws Exception {
        User user = signIn("ann@example.com", "IE");
        // A stale token makes the server refuse the create, and the form shows the server's own
        // message and stays open.
        user.setToken("stale");
        new UserSession(app).setUser(user);
        AddOnlineActivity form = Robolectric.buildActivity(AddOnlineActivity.class).setup().get();
        form.urlField.setText("http://shop.example.com");
        form.titleField.setText("Cheap shoes");
        form.findViewById(R.id.btn_save).performClick();
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please log in again", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertFalse(form.isFinishing());
        // Nothing is stored when the create fails.
        assertTrue(server.bargains().isEmpty());
    }
}
