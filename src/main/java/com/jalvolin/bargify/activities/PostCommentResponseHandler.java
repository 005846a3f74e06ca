/*
 * Handles the reply to posting a comment. Success clears the input and reloads the comments for
 * the bargain id given at construction. Failure shows the server's error message.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.model.User;

import org.json.JSONException;
import org.json.JSONObject;

class PostCommentResponseHandler extends JsonResponseHandler {
  final CommentsActivity activity;
  final String bargainId;

  PostCommentResponseHandler(CommentsActivity activity, String bargainId) {
    this.activity = activity;
    this.bargainId = bargainId;
  }

  @Override
  public void onFailure(int statusCode, Throwable error,
      JSONObject responseObject) {
    try {
      User user = new User(responseObject);
      activity.hideProgress();
      activity.showAlert("Whoops!", user.getErrorMessage());
    } catch (JSONException e) {
      // Handle error
      activity.showCommentsError();
    }
  }

  @Override
  public void onSuccess(JSONObject responseObject) {
    activity.hideProgress();
    // The field is cleared before the reload, so the posted text doesn't stay in the input while
    // the list refreshes from the server.
    activity.commentField.setText("");
    activity.loadComments(bargainId);
  }
}
