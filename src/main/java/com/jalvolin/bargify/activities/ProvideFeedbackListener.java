/*
 * Click handler that passes the tapped TextView to MoreActivity.provideFeedback.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.TextView;

class ProvideFeedbackListener implements View.OnClickListener {
  final MoreActivity activity;

  ProvideFeedbackListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.provideFeedback((TextView) v);
  }
}
