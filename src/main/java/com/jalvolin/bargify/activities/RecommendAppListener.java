/*
 * Click handler that passes the tapped TextView to MoreActivity.recommendApp.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.TextView;

class RecommendAppListener implements View.OnClickListener {
  final MoreActivity activity;

  RecommendAppListener(MoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.recommendApp((TextView) v);
  }
}
