/*
 * Handles the server reply to creating a nearby bargain. Success clears the held image from the
 * ImageView and moves to the bargain list. Failure shows the server's error message in an alert.
 */
package com.jalvolin.bargify.activities;

import android.widget.ImageView;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.model.User;

import org.json.JSONException;
import org.json.JSONObject;

class AddNearbyImageResponseHandler extends JsonResponseHandler {
  final AddNearbyActivity activity;
  final ImageView imageView;

  AddNearbyImageResponseHandler(AddNearbyActivity activity, ImageView imageView) {
    this.activity = activity;
    this.imageView = imageView;
  }

  @Override
  public void onFailure(int statusCode, Throwable error, JSONObject responseObject) {
    try {
      // The failure body is read as a User only to get its error message. If that parsing throws
      // JSONException, the generic create error is shown instead.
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
    // Reset the image holder
    imageView.setImageBitmap(null);

    // Open main bargain list
    activity.openBargainList();
  }
}
