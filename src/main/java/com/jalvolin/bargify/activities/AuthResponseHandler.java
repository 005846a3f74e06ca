package com.jalvolin.bargify.activities;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.User;

class AuthResponseHandler extends JsonResponseHandler {

	final AuthActivity activity;
	final String email;
	final String password;

	AuthResponseHandler(AuthActivity activity, String email, String password) {
		this.activity = activity;
		this.email = email;
		this.password = password;
	}

	@Override
	public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
		try {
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
			User user = new User(responseBody).setFacebook(email, password);
			bargifySession.setUser(user);
			activity.hideProgress();
			activity.openAllBargains();
			activity.busy = false;
		} catch (JSONException e) {
			activity.showLoginError();
		}
	}
}
