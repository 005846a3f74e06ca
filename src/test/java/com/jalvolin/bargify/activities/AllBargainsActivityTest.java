package com.jalvolin.bargify.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.jalvolin.bargify.AppTest;
import com.jalvolin.bargify.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AllBargainsActivityTest extends AppTest {

    @Test
    public void signedInUserWithCountrySeesFirstPage() throws Exception {
        signIn("ann@example.com", "IE");
        for (int i = 1; i <= 20; i++) {
            server.addBargain("Deal " + i, "cheap", "IE");
        }
        server.addBargain("Elsewhere", "far", "FR");

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        Intent next = shadowOf(auth).getNextStartedActivity();
        AllBargainsActivity list = Robolectric.buildActivity(AllBargainsActivity.class, next).setup().get();
        final ListView view = (ListView) list.findViewById(R.id.bargains_listview);

        waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0);
        assertEquals(15, view.getAdapter().getCount());
        assertEquals("Deal 20", list.adapter.getItem(0).optString("title"));
    }
}
