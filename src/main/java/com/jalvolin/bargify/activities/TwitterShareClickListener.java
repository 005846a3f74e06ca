/*
 * Sends a click to the detail screen's shareToApps with the key "twi".
 */
package com.jalvolin.bargify.activities;

import android.view.View;

class TwitterShareClickListener implements View.OnClickListener {

	final BargainDetailActivity activity;

	TwitterShareClickListener(BargainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToApps("twi");
	}
}
