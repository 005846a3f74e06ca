/*
 * Handles the registration reply. Success parses the body as a User, stores it in UserSession and
 * opens all bargains. Failure shows the server's error message.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.User;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseHandler extends JsonResponseHandler {
  final RegisterActivity activity;

  RegisterResponseHandler(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int status, Throwable error, JSONObject serverResponse) {
    try {
      // The failure body is read as a User only for its error message; a parse error falls back to
      // showRegisterError.
      User user = new User(serverResponse);
      activity.hideProgress();
      activity.showAlert("Whoops!", user.getErrorMessage());
    } catch (JSONException e) {
      activity.showRegisterError();
    }
  }

  @Override
  public void onSuccess(JSONObject serverResponse) {
    // Update stored user session and redirect to all bargains
    UserSession userSessionHelper = new UserSession(activity.getApplicationContext());
    try {
      User user = new User(serverResponse);
      // The user is stored before navigating. A JSONException skips storage and navigation and
      // shows the register error instead.
      userSessionHelper.setUser(user);
      activity.hideProgress();

      activity.goToAllBargains();
    } catch (JSONException e) {
      // Handle error
      activity.showRegisterError();
    }
  }
}
