package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.ImageButton;

/**
 * Passes the tapped button so the like icon can be switched on it.
 */
class BargainDetailButtonListener implements View.OnClickListener {
  final BargainDetailActivity activity;

  BargainDetailButtonListener(BargainDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.toggleLike((ImageButton) v);
  }
}
