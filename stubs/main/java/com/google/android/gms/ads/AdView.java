// Stand-in for the ads SDK's com.google.android.gms.ads.AdView (BaseActivity.loadAds, onResume, onPause,
// onDestroy). A plain stand-in: an empty View of the banner's size that asks no ad server, so loading,
// resuming, pausing and destroying do nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdSize size;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The ID is dropped here; the SDK's AdView keeps it and needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
        this.size = size;
        requestLayout();
    }

    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }
}
