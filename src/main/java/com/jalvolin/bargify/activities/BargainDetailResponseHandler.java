package com.jalvolin.bargify.activities;

import org.json.JSONObject;

/**
 * Fills the bargain detail screen from the response.
 */
class BargainDetailResponseHandler extends com.a.a.a.h {
  final BargainDetailActivity activity;

  BargainDetailResponseHandler(BargainDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(int statusCode, Throwable error,
      JSONObject response) {
    // Only stops the spinner; the views stay unfilled.
    activity.setProgressBarIndeterminateVisibility(false);
  }

  @Override
  public void a(JSONObject resp) {

    // hide loading icon
    activity.setProgressBarIndeterminateVisibility(false);

    // Bind data to views
    activity.bindBargain(resp);
  }
}
