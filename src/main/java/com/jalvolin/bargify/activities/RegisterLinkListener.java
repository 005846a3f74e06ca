/*
 * Click handler on the login screen's register link that passes the TextView to
 * LoginActivity.openRegister.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.TextView;

class RegisterLinkListener implements View.OnClickListener {
  final LoginActivity activity;

  RegisterLinkListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openRegister((TextView) v);
  }
}
