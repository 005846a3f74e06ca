/*
 * Tests the comments screen and the country picker, plus the detail screen's email button. The
 * comments test seeds a comment straight into server.comments() and reads rows through the list
 * adapter's getView. It then checks that a blank comment is refused before any request, and that a
 * posted one is appended and stored. The picker test checks that choosing a country saves it on
 * the stored user and opens the list. The email test checks that sharing builds a mail chooser and
 * leaves the like count at zero.
 */
package com.jalvolin.bargify.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvolin.bargify.AppTest;
import com.jalvolin.bargify.R;
import com.jalvolin.bargify.api.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommentsAndCountriesTest extends AppTest {

    @Test
    public void commentsAreListedAndANewOneIsPosted() throws Exception {
        signIn("ann@example.com", "IE");
        String id = server.addBargain("Deal", "cheap", "IE");
        // The seeded comment is tied to the bargain through bargain_id, so the comments screen for
        // that id lists it.
        server.comments().add(new JSONObject().put("id", "1").put("bargain_id", id).put("body", "Great find")
                .put("username", "bob").put("created_at", System.currentTimeMillis()));
        Intent intent = new Intent(app, CommentsActivity.class).putExtra("bargainID", id);
        final CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        waitFor(() -> screen.listView.getAdapter().getCount() == 1);
        // Passing a null convertView makes the adapter build a fresh row to read from.
        View row = screen.listView.getAdapter().getView(0, null, screen.listView);
        assertEquals("Great find", ((TextView) row.findViewById(R.id.row_comment_body)).getText().toString());
        assertEquals("bob", ((TextView) row.findViewById(R.id.row_comment_author)).getText().toString());

        // an empty comment is refused before anything is sent (sending shows a progress dialog)
        int dialogs = ShadowDialog.getShownDialogs().size();
        // A comment of only spaces is refused with a toast.
        screen.commentField.setText("  ");
        screen.findViewById(R.id.btn_post_comment).performClick();
        assertEquals("Please enter a comment", ShadowToast.getTextOfLatestToast());
        // An unchanged count of shown dialogs proves no progress dialog was opened, so nothing was
        // sent.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        screen.commentField.setText("Me too");
        screen.findViewById(R.id.btn_post_comment).performClick();
        // The new comment is appended after the seeded one, at index 1.
        waitFor(() -> screen.listView.getAdapter().getCount() == 2);
        row = screen.listView.getAdapter().getView(1, null, screen.listView);
        assertEquals("Me too", ((TextView) row.findViewById(R.id.row_comment_body)).getText().toString());
        // The author is the signed-in user, and the next line checks that the input field is
        // cleared after posting.
        assertEquals("ann", ((TextView) row.findViewById(R.id.row_comment_author)).getText().toString());
        assertEquals("", screen.commentField.getText().toString());
        assertEquals(2, server.comments().size());
    }

    @Test
    public void pickedCountryIsStoredAndBargainsOpen() throws Exception {
        // The user starts with FR, so storing IE proves the choice was saved.
        signIn("ann@example.com", "FR");
        CountryPickerActivity picker = Robolectric.buildActivity(CountryPickerActivity.class).setup().get();
        // The list starts with Afghanistan, and the loop below finds Ireland's position by name.
        assertEquals("Afghanistan", picker.adapter.getItem(0).getName());
        int pos = 0;
        while (!picker.adapter.getItem(pos).getName().equals("Ireland")) pos++;
        picker.listView.performItemClick(null, pos, pos);
        assertEquals("IE", new UserSession(app).getUser().getCountryAlpha());
        // The email is unchanged, so the rest of the user was kept when the country was saved.
        assertEquals("ann@example.com", new UserSession(app).getUser().getEmail());
        assertEquals(AllBargainsActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailButtonOpensMailChooserWithoutLiking() throws Exception {
        signIn("ann@example.com", "IE");
        String id = server.addBargain("Deal", "cheap", "IE");
        Intent intent = new Intent(app, BargainDetailActivity.class).putExtra("bargainID", id);
        BargainDetailActivity detail = Robolectric.buildActivity(BargainDetailActivity.class, intent).setup().get();
        final TextView likes = (TextView) detail.findViewById(R.id.text_likes);
        waitFor(() -> likes.getText().length() > 0);
        // The email button opens a chooser that wraps a SENDTO mail intent.
        detail.findViewById(R.id.image_btn_email).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail data carries a link to this bargain's page.
        assertTrue(mail.getData().toString().contains("/bargains/" + id));

        // reopened, the bargain still has no likes
        BargainDetailActivity again = Robolectric.buildActivity(BargainDetailActivity.class, intent).setup().get();
        final TextView likesAgain = (TextView) again.findViewById(R.id.text_likes);
        waitFor(() -> likesAgain.getText().length() > 0);
        assertEquals("0 likes", likesAgain.getText().toString());
        // The first screen also still shows 0 likes, so the email button did not toggle the like.
        assertEquals("0 likes", likes.getText().toString());
    }
}
