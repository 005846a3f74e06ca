/*
 * Click handler that opens AddOnlineActivity, building the intent from the clicked view's context
 * and starting it through the stored AddBargainActivity.
 */
package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.view.View;

class AddBargainOnlineListener implements View.OnClickListener {
  final AddBargainActivity activity;

  AddBargainOnlineListener(AddBargainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent addOnlineActivity = new Intent(v.getContext(), AddOnlineActivity.class);
    this.activity.startActivity(addOnlineActivity);
  }
}
