// Stand-in for the ads SDK's com.google.android.gms.ads.AdRequest and its Builder (BaseActivity.loadAds).
// A plain stand-in: no ad server is asked, so the request carries nothing.
package com.google.android.gms.ads;

import android.location.Location;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** The location would target the ad; with no ad server it goes nowhere. */
        public Builder setLocation(Location location) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
