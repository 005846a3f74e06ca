/*
 * When the Facebook login button reports a fetched user, this hides both login buttons, shows
 * progress and starts a server login. The login uses the user's email, name and id plus the active
 * session's access token. The activity's busy flag keeps a second login from starting while one is
 * running, and AuthResponseHandler clears it once a reply is read.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

class FacebookUserInfoListener implements LoginButton.UserInfoChangedCallback {

	final AuthActivity activity;
	final LoginButton loginButton;
	final Button secondaryButton;

	FacebookUserInfoListener(AuthActivity activity, LoginButton loginButton, Button secondaryButton) {
		this.activity = activity;
		this.loginButton = loginButton;
		this.secondaryButton = secondaryButton;
	}

	@Override
	public void onUserInfoFetched(GraphUser user) {
		if (user != null) {
			// The info callback can fire again for the same user; while busy is set, those calls
			// do nothing.
			if (!activity.busy) {
				loginButton.setVisibility(View.GONE);
				secondaryButton.setVisibility(View.GONE);

				activity.showProgress("Loading", "We are logging you in");
				activity.busy = true;
				String name = user.getName();
				String uid = user.getId();
				String email = user.asMap().get("email").toString();
				// The token is taken from the active Facebook session at this moment, not from the
				// GraphUser.
				String accessToken = Session.getActiveSession().getAccessToken();
				activity.login(email, name, uid, accessToken);
			}
		}
	}
}
