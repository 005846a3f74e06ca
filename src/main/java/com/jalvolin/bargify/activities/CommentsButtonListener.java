/*
 * Click handler that passes the tapped Button to CommentsActivity.submitComment.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.Button;

class CommentsButtonListener implements View.OnClickListener {
  final CommentsActivity activity;

  CommentsButtonListener(CommentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Add new comment
    activity.submitComment((Button) v);
  }
}
