/*
 * Handles the server's reply to a Facebook sign-in for the auth screen. On success it builds a
 * User from the reply, adds the Facebook uid and token this handler was built with, and stores the
 * user through UserSession. It then opens the bargain list. On failure it shows the server's error
 * message, or a generic login error when the reply cannot be read. The activity's busy flag is
 * cleared when the reply parses.
 */
package com.jalvolin.bargify.activities;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.User;

class AuthResponseHandler extends JsonResponseHandler {

	final AuthActivity activity;
	final String facebookUid;
	final String facebookToken;

	AuthResponseHandler(AuthActivity activity, String facebookUid, String facebookToken) {
		this.activity = activity;
		this.facebookUid = facebookUid;
		this.facebookToken = facebookToken;
	}

	@Override
	public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
		try {
			// The error body is parsed as a User only to read its error message; if parsing fails,
			// the catch shows the generic login error instead.
			User respErrors = new User(errorResponse);
			activity.busy = false;
			activity.hideProgress();
			activity.showAlert("Whoops!", respErrors.getErrorMessage());
		} catch (JSONException e1) {
			activity.showLoginError();
		}
	}

	@Override
	public void onSuccess(JSONObject responseBody) {
		UserSession bargifySession = new UserSession(activity.getApplicationContext());
		try {
			// setFacebook is chained so that the saved user carries the uid and token captured
			// when this handler was created.
			User user = new User(responseBody).setFacebook(facebookUid, facebookToken);
			bargifySession.setUser(user);
			activity.hideProgress();
			activity.openAllBargains();
			activity.busy = false;
		} catch (JSONException e) {
			activity.showLoginError();
		}
	}
}
