/*
 * Click handler that passes the tapped Button to RegisterActivity.onRegisterClick.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.Button;

class RegisterButtonListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterButtonListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onRegisterClick((Button) v);
  }
}
