/*
 * Handles the reply to loading a bargain's details. Success stops the title-bar spinner and passes
 * the JSON to bindBargain.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.api.JsonResponseHandler;

import org.json.JSONObject;

class BargainDetailResponseHandler extends JsonResponseHandler {
  final BargainDetailActivity activity;

  BargainDetailResponseHandler(BargainDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Throwable error,
      JSONObject response) {
    // On failure the spinner is stopped and nothing else changes; no message is shown.
    activity.setProgressBarIndeterminateVisibility(false);
  }

  @Override
  public void onSuccess(JSONObject resp) {

    // hide loading icon
    activity.setProgressBarIndeterminateVisibility(false);

    // Bind data to views
    activity.bindBargain(resp);
  }
}
