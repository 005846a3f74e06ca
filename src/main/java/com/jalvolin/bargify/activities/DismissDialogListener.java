/*
 * Dialog button handler that just dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.jalvolin.bargify.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  final BaseActivity activity;

  DismissDialogListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
