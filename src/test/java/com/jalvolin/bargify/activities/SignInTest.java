/*
 * Tests the sign-in paths: email login, registration and Facebook sign-in each store the user's
 * token and open the bargain list, and wrong passwords or taken emails show the server's message.
 * fill builds a form, types the email and password, and clicks the given button. assertOpensList
 * compares the stored token with the one the server holds for that email. assertAlert waits until
 * the progress dialog has given way to the server's message. Intents from earlier screens are
 * passed on, or null to build a screen on its own.
 */
package com.jalvolin.bargify.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.jalvolin.bargify.AppTest;
import com.jalvolin.bargify.R;
import com.jalvolin.bargify.api.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignInTest extends AppTest {

    /**
     * The intent may be null when a test builds the form directly.
     */
    private <T extends Activity> T fill(Class<T> type, Intent intent, String email, String password, int button) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(button).performClick();
        return screen;
    }

    /**
     * Waits until the screen has started the list, then checks that the stored session token
     * matches the one the server issued for this email.
     */
    private void assertOpensList(final Activity screen, String email) throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(AllBargainsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.user(email).getString("token"), new UserSession(app).getUser().getToken());
    }

    /**
     * The ProgressDialog stays the latest dialog until the server answers, so the test waits for a
     * different dialog before reading its message.
     */
    private void assertAlert(String message) throws Exception {
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void emailLoginStoresUserAndOpensList() throws Exception {
        server.addUser("ann@example.com", "secret");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // The email button on AuthActivity leads to LoginActivity, whose intent is fed to fill.
        auth.findViewById(R.id.emailButton).performClick();
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertOpensList(fill(LoginActivity.class, next, "ann@example.com", "secret", R.id.btnLogin), "ann@example.com");
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        server.addUser("ann@example.com", "secret");
        fill(LoginActivity.class, null, "ann@example.com", "guess", R.id.btnLogin);
        assertAlert("Wrong password, please try again");
    }

    @Test
    public void registrationCreatesAccountAndOpensList() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link on the login screen leads to RegisterActivity.
        login.findViewById(R.id.registerLink).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertOpensList(fill(RegisterActivity.class, next, "bob@example.com", "pw", R.id.btnRegister), "bob@example.com");
    }

    @Test
    public void takenEmailShowsServerMessage() throws Exception {
        // Registering an email the server already has must fail with its message.
        server.addUser("bob@example.com", "secret");
        fill(RegisterActivity.class, null, "bob@example.com", "pw", R.id.btnRegister);
        assertAlert("That email is already taken");
    }

    @Test
    public void facebookSignInCreatesAccountAndOpensList() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // An active Facebook session with the token fbtoken is opened before the user info
        // arrives, so the sign-in can read that token.
        Session.openActiveSessionWithAccessToken(app,
                AccessToken.createFromExistingAccessToken("fbtoken", null, null, null, null), null);
        GraphUser user = GraphObject.Factory.create(GraphUser.class);
        user.setId("42");
        user.setName("Fay");
        user.setProperty("email", "fay@example.com");
        ((LoginButton) auth.findViewById(R.id.authButton)).getUserInfoChangedCallback().onUserInfoFetched(user);
        assertOpensList(auth, "fay@example.com");
        // The server stores the Facebook id as uid, and the session keeps the Facebook name and
        // token.
        assertEquals("42", server.user("fay@example.com").getString("uid"));
        assertEquals("Fay fbtoken", new UserSession(app).getUser().getUsername() + " " + new UserSession(app).getUser().getFacebookToken());
        // The active session is static, so it is cleared to keep it out of later tests.
        Session.setActiveSession(null);
    }
}
