/*
 * Handles the reply to a like toggle. It updates the like count text and the button icon from the
 * returned JSON.
 */
package com.jalvolin.bargify.activities;

import android.widget.ImageButton;
import android.widget.TextView;

import com.jalvolin.bargify.R;
import com.jalvolin.bargify.api.JsonResponseHandler;

import org.json.JSONObject;

class BargainLikeResponseHandler extends JsonResponseHandler {
  final BargainDetailActivity activity;
  final ImageButton button;

  BargainLikeResponseHandler(BargainDetailActivity activity, ImageButton button) {
    this.activity = activity;
    this.button = button;
  }

  /**
   * What to do if response handler encounters a failure
   * @param error Throwable
   * @param responseObject JSONObject
   */
  @Override
  public void onFailure(int statusCode, Throwable error,
      JSONObject responseObject) {
    // Any failure, whatever the status code, shows the same toast.
    activity.showToast("Whoops! There was a problem doing that action.");
  }

  @Override
  public void onSuccess(JSONObject responseObject) {
    // Views change only when the reply has success true; a missing or false flag leaves them as
    // they were.
    if (responseObject.optBoolean("success")) {

      // Show updated total votes
      String totalVotes = responseObject.optString("total_votes");
      ((TextView) activity.findViewById(R.id.text_likes)).setText(totalVotes + " likes");

      // Switch toggled button
      boolean previousStatus = responseObject.optBoolean("vote_status");
      // vote_status, read with optBoolean and so false when missing, decides which icon
      // setLikeIcon puts on the pressed button.
      activity.setLikeIcon(button, previousStatus);
    }
  }
}
