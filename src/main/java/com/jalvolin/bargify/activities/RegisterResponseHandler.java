package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.model.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the registered user and opens all bargains.
 */
class RegisterResponseHandler extends JsonResponseHandler {
  final RegisterActivity activity;

  RegisterResponseHandler(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int status, Throwable error, JSONObject serverResponse) {
    // If the error body cannot be parsed, the generic register error is shown.
    try {
      UserSession session = new UserSession(serverResponse);
      activity.hideProgress();
      activity.showAlert("Whoops!", session.getErrorMessage());
    } catch (JSONException e) {
      activity.showRegisterError();
    }
  }

  @Override
  public void onSuccess(JSONObject serverResponse) {
    // Update stored user session and redirect to all bargains
    com.jalvolin.bargify.api.UserSession userSessionHelper =
        new com.jalvolin.bargify.api.UserSession(activity.getApplicationContext());
    // The user is stored before goToAllBargains so the next screen sees it.
    try {
      UserSession session = new UserSession(serverResponse);
      userSessionHelper.setUser(session);
      activity.hideProgress();

      activity.goToAllBargains();
    } catch (JSONException e) {
      // Handle error
      activity.showRegisterError();
    }
  }
}
