/*
 * Click handler that delegates straight to AddNearbyActivity.showPhotoPicker.
 */
package com.jalvolin.bargify.activities;

import android.view.View;

class AddNearbyPhotoListener implements View.OnClickListener {
  final AddNearbyActivity activity;

  AddNearbyPhotoListener(AddNearbyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.showPhotoPicker();
  }
}
