// Stand-in for the ads SDK's com.google.android.gms.ads.AdSize: BANNER, 320 by 50 dp, the size
// BaseActivity.loadAds gives its AdView.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
