/*
 * Handles the login reply. Success parses the body as a User, stores it in UserSession and opens
 * all bargains. Failure shows the server's error message.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.User;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends JsonResponseHandler {
  final LoginActivity activity;

  LoginResponseHandler(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int status, Throwable error, JSONObject serverResponse) {
    try {
      // The failure body is read as a User only to get its error message; a parse error falls back
      // to showLoginError.
      User user = new User(serverResponse);
      activity.hideProgress();
      activity.showAlert("Whoops!", user.getErrorMessage());
    } catch (JSONException e) {
      activity.showLoginError();
    }
  }

  @Override
  public void onSuccess(JSONObject serverResponse) {
    // Update stored user session and redirect to all bargains
    UserSession userSessionHelper = new UserSession(activity.getApplicationContext());
    try {
      User user = new User(serverResponse);
      // The user is stored before progress is hidden and navigation starts. If parsing throws,
      // nothing is stored and the login error is shown instead.
      userSessionHelper.setUser(user);
      activity.hideProgress();
      activity.openAllBargains();
    } catch (JSONException e) {
      activity.showLoginError();
    }
  }
}
