/*
 * Click handler for the browser's Go button. It normalizes the typed address, loads it, hides the
 * keyboard and resets the progress bar.
 */
package com.jalvolin.bargify.activities;

import android.view.View;

class BrowserGoListener implements View.OnClickListener {
  final BrowserActivity activity;

  BrowserGoListener(BrowserActivity activity) {
    this.activity = activity;
  }

  private boolean isValidUrl(String url) {
    return true;
  }

  @Override
  public void onClick(View v) {
    String typedUrl = activity.urlField.getText().toString();
    // Raw field text goes through the activity's normalizeUrl before loading.
    String url = activity.normalizeUrl(typedUrl);

    if (!isValidUrl(url)) {
      return;
    }

    activity.webView.loadUrl(url);
    activity.hideKeyboard();

    // The bar is shown at zero so BrowserChromeClient's updates start from an empty bar.
    activity.progressBar.setVisibility(View.VISIBLE);
    activity.progressBar.setProgress(0);
  }
}
