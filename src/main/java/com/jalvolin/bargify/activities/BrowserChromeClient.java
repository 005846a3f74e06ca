/*
 * Drives the in-app browser's progress bar and header from WebView load progress. The bar is shown
 * while loading; at 100 the bar is hidden, the URL field is synced and the title is updated.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class BrowserChromeClient extends WebChromeClient {
  final BrowserActivity activity;

  BrowserChromeClient(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int progress) {
    super.onProgressChanged(view, progress);

    // The bar is shown again only if it is INVISIBLE and a load is under way, so a new load after
    // a finished one brings it back.
    if (progress < 100 && activity.progressBar.getVisibility() == ProgressBar.INVISIBLE) {
      activity.progressBar.setVisibility(View.VISIBLE);
    }

    // Every progress value, 100 included, is passed to updateProgress before the completion check.
    activity.updateProgress(progress);

    if (progress == 100) {
      activity.progressBar.setVisibility(ProgressBar.INVISIBLE);
      // At completion the field shows the WebView's current URL, which may differ from what the
      // user typed.
      activity.urlField.setText(activity.webView.getUrl());

      // Change action bar title
      if (activity.getActionBar() != null) {
        // The title is set only when the activity has an action bar, which avoids a null
        // dereference.
        activity.getActionBar().setTitle(activity.webView.getTitle());
      }
    }
  }
}
