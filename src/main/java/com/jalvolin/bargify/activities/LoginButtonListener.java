/*
 * Click handler that passes the tapped Button to LoginActivity.onLoginClicked.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.Button;

class LoginButtonListener implements View.OnClickListener {
  final LoginActivity activity;

  LoginButtonListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onLoginClicked((Button) v);
  }
}
