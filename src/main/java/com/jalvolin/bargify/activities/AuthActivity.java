/*
 * Starts the app's sign-in. It offers Facebook login or a route to the email login screen, and
 * skips straight to the bargain list when the API client reports a stored login. A
 * UiLifecycleHelper built in onCreate with the status callback must get every lifecycle and
 * activity-result call forwarded, so the Facebook session can follow the activity. login passes
 * the Facebook email, name, uid and token to the API's Facebook registration, with an
 * AuthResponseHandler holding this activity, the uid and the token to handle the reply.
 */
package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.api.BargainApi;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;

import java.util.Arrays;

public class AuthActivity extends BaseActivity {

    boolean busy = false;
    private UiLifecycleHelper uiHelper;

    /**
     * Hides any progress dialog before the alert so the two never stack.
     */
    final void showLoginError() {
        hideProgress();
        showAlert("Whoops!", "There was a problem logging you in");
    }

    final void openAllBargains() {
        Intent intent = new Intent(this, AllBargainsActivity.class);
        startActivity(intent);
        // Back from the list leaves the app instead of returning here to reopen it.
        finish();
    }

    final void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Only exceptions thrown while the request is being issued reach the catch; the server's reply
     * is left to the AuthResponseHandler.
     */
    public void login(String fbEmail, String fbName,
                      String fbUid, String fbAuthToken) {
        BargainApi client = getApiClient();

        try {
            client.registerFacebook(
                    fbEmail, fbName, fbUid, fbAuthToken,
                    new AuthResponseHandler(this, fbUid, fbAuthToken)
            );
        } catch (Exception e) {
            showLoginError();
        }
    }

    /**
     * Logs one line per state; a state that is neither opened, closed nor named OPENING logs
     * nothing.
     */
    void logSessionState(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
            Log.i("Facebook", "Logged in...");
        } else if (state.isClosed()) {
            Log.i("Facebook", "Logged out...");
        } else if (state.name().equals("OPENING")) {
            Log.i("Facebook", "Logging in...");
        }
    }

    /**
     * Field initializers run before onCreate, so the callback already exists when the helper is
     * built there.
     */
    private StatusCallback statusCallback = new FacebookSessionListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Facebook login flow, which returns through an activity
        // result, finish opening the session.
        uiHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHelper = new UiLifecycleHelper(this, statusCallback);
        uiHelper.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth);
        setCustomFont((TextView) findViewById(R.id.bargify_logo), "Lobster.ttf");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final Button emailBtn = (Button) findViewById(R.id.emailButton);
        emailBtn.setOnClickListener(new EmailButtonListener(this));

        LoginButton authButton = (LoginButton) findViewById(R.id.authButton);
        // Asks Facebook for the basic profile and the email address at login.
        authButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // The listener gets both buttons so it can act on them when the Facebook user info
        // changes.
        authButton.setUserInfoChangedCallback(
                new FacebookUserInfoListener(this, authButton, emailBtn));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        uiHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Session session = Session.getActiveSession();
        // Only a settled session is logged here; one still opening is left to the status callback.
        if (session != null && (session.isOpened() || session.isClosed())) {
            logSessionState(session, session.getState(), null);
        }

        // A stored login sends the user on before any button is used, and openAllBargains also
        // finishes this screen.
        if (getApiClient().isLoggedIn()) {
            openAllBargains();
        }

        uiHelper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        uiHelper.onSaveInstanceState(savedInstanceState);
    }
}
