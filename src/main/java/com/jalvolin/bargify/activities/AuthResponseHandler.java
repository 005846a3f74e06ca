package com.jalvolin.bargify.activities;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.model.UserSession;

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
			UserSession respErrors = new UserSession(errorResponse);
			activity.busy = false;
			activity.hideProgress();
			activity.showAlert("Whoops!", respErrors.getErrorMessage());
		} catch (JSONException e1) {
			activity.showLoginError();
		}
	}

	@Override
	public void onSuccess(JSONObject responseBody) {
		com.jalvolin.bargify.api.UserSession bargifySession = new com.jalvolin.bargify.api.UserSession(activity.getApplicationContext());
		try {
			UserSession userSession = new UserSession(responseBody).setFacebook(email, password);
			bargifySession.setUser(userSession);
			activity.hideProgress();
			activity.openAllBargains();
			activity.busy = false;
		} catch (JSONException e) {
			activity.showLoginError();
		}
	}
}
