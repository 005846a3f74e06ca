/*
 * Click handler that hands the save tap to AddOnlineActivity.onCreateClicked.
 */
package com.jalvolin.bargify.activities;

import android.view.View;

class AddOnlineSaveListener implements View.OnClickListener {
  final AddOnlineActivity activity;

  AddOnlineSaveListener(AddOnlineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onCreateClicked();
  }
}
