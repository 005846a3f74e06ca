/*
 * Click handler that hands the save tap to AddNearbyActivity.onCreateClicked.
 */
package com.jalvolin.bargify.activities;

import android.view.View;

class AddNearbySaveListener implements View.OnClickListener {
  final AddNearbyActivity activity;

  AddNearbySaveListener(AddNearbyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onCreateClicked();
  }
}
