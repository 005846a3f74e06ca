/*
 * Click handler that opens AddNearbyActivity, building the intent from the clicked view's context
 * and starting it through the stored AddBargainActivity.
 */
package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.view.View;

class AddBargainNearbyListener implements View.OnClickListener {
  final AddBargainActivity activity;

  AddBargainNearbyListener(AddBargainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent addNearbyActivity = new Intent(v.getContext(), AddNearbyActivity.class);
    this.activity.startActivity(addNearbyActivity);
  }
}
