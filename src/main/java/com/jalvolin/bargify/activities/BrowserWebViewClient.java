/*
 * WebViewClient that keeps the default URL-loading behaviour by deferring to the superclass.
 */
package com.jalvolin.bargify.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
  final BrowserActivity activity;

  BrowserWebViewClient(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return super.shouldOverrideUrlLoading(view, url);
  }
}
