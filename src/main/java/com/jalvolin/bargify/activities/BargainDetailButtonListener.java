package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.ImageButton;

/**
 * Opens the share mail for the bargain from its email button.
 */
class BargainDetailButtonListener implements View.OnClickListener {
  final BargainDetailActivity activity;

  BargainDetailButtonListener(BargainDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.sendByEmail((ImageButton) v);
  }
}
