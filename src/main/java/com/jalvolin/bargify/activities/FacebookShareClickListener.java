/*
 * Sends a click to the detail screen's shareToApps with the key "face"; the Twitter listener
 * passes "twi" to the same method.
 */
package com.jalvolin.bargify.activities;

import android.view.View;

class FacebookShareClickListener implements View.OnClickListener {

	final BargainDetailActivity activity;

	FacebookShareClickListener(BargainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToApps("face");
	}
}
