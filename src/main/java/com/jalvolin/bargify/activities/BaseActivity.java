/*
 * Shared base for the app's screens. It supplies the API client, progress and alert dialogs, a
 * custom typeface helper and a bottom banner ad, and counts started activities across the app. The
 * ad view, once created by loadAds, is resumed, paused and destroyed along with the activity. The
 * static counter rises in onStart and falls in onStop for every subclass, so isInBackground
 * reports whether none of them is started.
 */
package com.jalvolin.bargify.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvolin.bargify.api.BargainApi;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BaseActivity extends ActionBarActivity {

    private BargainApi apiClient;
    private ProgressDialog progressDialog;
    /**
     * Static, so shared by all subclasses; during a switch Android starts the new screen before
     * stopping the old one, so the count goes 1, 2, 1 and does not touch 0 between screens.
     */
    private static int activeCount = 0;

    public AdView adView;
    public String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    LinearLayout adContainer;

    public void setCustomFont(TextView textView, String path) {
        Typeface type = Typeface.createFromAsset(getAssets(), path);
        textView.setTypeface(type);
    }

    /**
     * A dialog still showing is dismissed first so only one is referenced at a time; the new
     * dialog is indeterminate.
     */
    protected void showProgress(String title, String message) {

        if (progressDialog != null && progressDialog.isShowing()) {
            hideProgress();
        }

        progressDialog = ProgressDialog.show(this, title, message, true);
    }

    /**
     * Does nothing when no dialog is showing, so error paths can call it unconditionally.
     */
    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void showToast(String message) {
        int length = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(this, message, length);
        toast.show();
    }

    protected void showAlert(String title, String message) {

        // Not cancelable, so the user must press OK, which DismissDialogListener handles.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", new DismissDialogListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a new client on every call and keeps it in apiClient, which isLoggedIn then reads.
     */
    protected BargainApi getApiClient() {
        apiClient = new BargainApi(getApplicationContext());
        return apiClient;
    }

    protected boolean isLoggedIn() {
        return apiClient.isLoggedIn();
    }

    /**
     *  ads stuff
     */

    public void loadAds(Location location) {
        // A full-size vertical container with bottom, centered gravity is laid over the existing
        // content so the banner sits at the bottom of the screen.
        adContainer = new LinearLayout(this);
        adContainer.setOrientation(LinearLayout.VERTICAL);
        adContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adView = new AdView(this);
        adView.setAdUnitId(adUnitId);

        adView.setAdSize(AdSize.BANNER);
        adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Callers in these screens pass null for the location.
        AdRequest adRequest = new AdRequest.Builder()
                .setLocation(location)
                .build();

        adView.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new BargainApi(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
        activeCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        activeCount--;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before the superclass teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public boolean isInBackground() {
        return activeCount == 0;
    }
}
