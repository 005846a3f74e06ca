/*
 * Handles the server reply to creating an online bargain. Success opens the bargain list. Failure
 * shows the server's error message, read by parsing the body as a User.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.model.User;

import org.json.JSONException;
import org.json.JSONObject;

class AddOnlineResponseHandler extends JsonResponseHandler {
  final AddOnlineActivity activity;

  AddOnlineResponseHandler(AddOnlineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Throwable error, JSONObject responseObject) {
    // If the failure body can't be parsed, the JSONException path shows the generic create error.
    // In that path hideProgress is not called here.
    try {
      User user = new User(responseObject);
      activity.hideProgress();
      activity.showAlert("Whoops!", user.getErrorMessage());
    } catch (JSONException e) {
      // Handle error
      activity.showCreateError();
    }
  }

  @Override
  public void onSuccess(JSONObject serverResponse) {
    activity.openBargainList();
  }
}
