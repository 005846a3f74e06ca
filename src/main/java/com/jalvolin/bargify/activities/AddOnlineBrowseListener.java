/*
 * Click handler that opens BrowserActivity for a result under the PICK_URL request code, so
 * AddOnlineActivity can recognise the returned URL.
 */
package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.view.View;

class AddOnlineBrowseListener implements View.OnClickListener {
  final AddOnlineActivity activity;

  AddOnlineBrowseListener(AddOnlineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent browserActivity = new Intent(v.getContext(), BrowserActivity.class);
    activity.startActivityForResult(browserActivity, AddOnlineActivity.PICK_URL);
  }
}
