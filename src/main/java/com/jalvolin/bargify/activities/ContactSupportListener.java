/*
 * Click handler that passes the tapped TextView to MoreActivity.contactSupport.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.TextView;

class ContactSupportListener implements View.OnClickListener {
  final MoreActivity activity;

  ContactSupportListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.contactSupport((TextView) v);
  }
}
