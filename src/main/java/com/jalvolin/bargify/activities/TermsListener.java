/*
 * Click handler that passes the tapped TextView to MoreActivity.openTerms.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.TextView;

class TermsListener implements View.OnClickListener {
  final MoreActivity activity;

  TermsListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.openTerms((TextView) v);
  }
}
