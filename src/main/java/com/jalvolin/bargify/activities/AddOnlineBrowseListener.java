package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the in-app browser for picking a page.
 */
class AddOnlineBrowseListener implements View.OnClickListener {
  final AddOnlineActivity activity;

  AddOnlineBrowseListener(AddOnlineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent browserActivity = new Intent(v.getContext(), BrowserActivity.class);
    // Request code 1 identifies the browser result in onActivityResult.
    activity.startActivityForResult(browserActivity, 1);
  }
}
