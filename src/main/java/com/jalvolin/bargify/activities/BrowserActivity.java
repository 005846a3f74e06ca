/*
 * Lets the user browse to a page inside a WebView and return its address to the calling screen as
 * a result. The Go button listener and the WebView clients are separate objects given this
 * activity, whose public helpers they can call. The Use menu action calls chooseUrl, which
 * finishes with RESULT_OK and the normalized URL under the choosen_url extra.
 */
package com.jalvolin.bargify.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.jalvolin.bargify.R;

public class BrowserActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;
    EditText urlField;

    /**
     * Values run from 0 to 100, matching the maximum set in onCreate.
     */
    public void updateProgress(int newProgress){
        progressBar.setProgress(newProgress);
    }

    public String normalizeUrl(String url) {
        Uri uri = Uri.parse(url);

        if (uri.getScheme() == null) {
            url = "http://" + url;
        }

        return url;
    }

    public void hideKeyboard() {
        // With nothing focused there is no window token to pass, so the call is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void chooseUrl() {
        Intent data = new Intent();
        // The loaded page's address wins; the typed text is used only when the WebView has no URL
        // yet.
        String currentUrl = webView.getUrl();

        if (currentUrl == null) {
            currentUrl = urlField.getText().toString();
        }

        if (currentUrl == null || currentUrl.isEmpty()) {
            showToast("Please choose a website");
        } else {
            // The extra key is spelled choosen_url, and the caller must read it with that exact
            // spelling.
            data.putExtra("choosen_url", normalizeUrl(currentUrl));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back walks the page history first and only leaves the screen once there is nothing to go
        // back to.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        urlField       = (EditText) findViewById(R.id.urlField);
        progressBar    = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);
        // The bar stays hidden until something makes it visible.
        progressBar.setVisibility(View.INVISIBLE);

        webView = (WebView) findViewById(R.id.webView);
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserWebViewClient(this));
        // JavaScript is on and pages are laid out on a wide viewport, zoomed out to fit the
        // screen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        Button goButton = (Button) findViewById(R.id.goButton);
        goButton.setOnClickListener(new BrowserGoListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_use) {
            chooseUrl();
        }

        // The selection is still passed on, so the superclass handling runs after chooseUrl.
        return super.onOptionsItemSelected(item);
    }
}
