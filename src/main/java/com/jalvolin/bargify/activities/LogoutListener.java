/*
 * Click handler that passes the tapped TextView to MoreActivity.logout.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.TextView;

class LogoutListener implements View.OnClickListener {
  final MoreActivity activity;

  LogoutListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.logout((TextView) v);
  }
}
