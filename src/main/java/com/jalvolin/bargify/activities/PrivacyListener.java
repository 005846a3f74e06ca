/*
 * Click handler that passes the tapped TextView to MoreActivity.openPrivacy.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.TextView;

class PrivacyListener implements View.OnClickListener {
  final MoreActivity activity;

  PrivacyListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openPrivacy((TextView) v);
  }
}
