/*
 * Tests single screens on their own: the bargain detail screen with its like toggle, the browser
 * that returns a chosen address, and the More screen that shows the account and logs out. Each
 * screen is built directly with Robolectric, and a signed-in user is set up first where the screen
 * needs one.
 */
package com.jalvolin.bargify.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalvolin.bargify.AppTest;
import com.jalvolin.bargify.R;
import com.jalvolin.bargify.api.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BargainScreensTest extends AppTest {

    @Test
    public void bargainScreenShowsBargainAndTogglesLike() throws Exception {
        signIn("ann@example.com", "IE");
        // The id returned by the server is passed to the detail screen in the bargainID extra.
        String id = server.addBargain("Half-price shoes", "All sizes", "IE");
        Intent intent = new Intent(app, BargainDetailActivity.class).putExtra("bargainID", id);
        BargainDetailActivity detail = Robolectric.buildActivity(BargainDetailActivity.class, intent).setup().get();
        final TextView likes = (TextView) detail.findViewById(R.id.text_likes);
        ImageButton like = (ImageButton) detail.findViewById(R.id.image_btn_like);
        // The likes text stays empty until the bargain has loaded, so it serves as the signal that
        // loading is done.
        waitFor(() -> likes.getText().length() > 0);
        assertEquals("Half-price shoes", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());
        assertEquals("All sizes", ((TextView) detail.findViewById(R.id.text_description)).getText().toString());
        // This single opening is counted as one view.
        assertEquals("1 views", ((TextView) detail.findViewById(R.id.text_views)).getText().toString());
        // The resource id the drawable was made from shows the heart is in its unliked state.
        assertEquals(R.drawable.ic_heart, shadowOf(like.getDrawable()).getCreatedFromResId());

        // Each click toggles the like: the count goes to 1 with the blue heart, then back to 0
        // with the plain heart.
        like.performClick();
        waitFor(() -> likes.getText().toString().equals("1 likes"));
        assertEquals(R.drawable.ic_heart_blue, shadowOf(like.getDrawable()).getCreatedFromResId());
        like.performClick();
        waitFor(() -> likes.getText().toString().equals("0 likes"));
        assertEquals(R.drawable.ic_heart, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void browserHandsBackChosenUrl() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        browser.urlField.setText("example.com/a b");
        shadowOf(browser).clickMenuItem(R.id.action_use);
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        // The result extra key is spelled choosen_url, exactly as it stands.
        assertEquals("http://example.com/a b", shadowOf(browser).getResultIntent().getStringExtra("choosen_url"));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void browserWithoutUrlAsksForOne() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // With no address entered, the browser asks for one and stays open.
        shadowOf(browser).clickMenuItem(R.id.action_use);
        assertEquals("Please choose a website", ShadowToast.getTextOfLatestToast());
        assertFalse(browser.isFinishing());
    }

    @Test
    public void moreShowsAccountAndLogsOut() throws Exception {
        signIn("ann@example.com", "IE");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("ann", ((TextView) more.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("ann@example.com", ((TextView) more.findViewById(R.id.emailTextView)).getText().toString());
        assertEquals("IE", ((TextView) more.findViewById(R.id.locationTextView)).getText().toString());
        // Logging out clears the stored user and returns to AuthActivity.
        more.findViewById(R.id.logoutTextView).performClick();
        assertFalse(new UserSession(app).hasUser());
        assertEquals(AuthActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }
}
