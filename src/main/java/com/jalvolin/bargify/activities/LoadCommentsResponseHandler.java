/*
 * Handles the reply to fetching a bargain's comments. Success hides progress and fills the
 * adapter. Failure shows the server's error message, or the comments error if the body can't be
 * parsed.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.model.User;

import org.json.JSONException;
import org.json.JSONObject;

class LoadCommentsResponseHandler extends JsonResponseHandler {
  final CommentsActivity activity;

  LoadCommentsResponseHandler(CommentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Throwable error,
      JSONObject responseObject) {
    try {
      User user = new User(responseObject);
      activity.hideProgress();
      activity.showAlert("Whoops!", user.getErrorMessage());
    } catch (JSONException e) {
      activity.showCommentsError();
    }
  }

  @Override
  public void onSuccess(JSONObject responseObject) {
    activity.hideProgress();
    // optJSONArray returns null when "comments" is missing or not an array, so the adapter can
    // receive null.
    activity.adapter.setComments(responseObject.optJSONArray("comments"));
  }
}
