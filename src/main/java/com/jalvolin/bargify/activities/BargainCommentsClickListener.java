/*
 * Passes a click on the comments button to the detail screen, handing over the clicked view.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.ImageButton;

class BargainCommentsClickListener implements View.OnClickListener {

	final BargainDetailActivity activity;

	BargainCommentsClickListener(BargainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The cast means this listener may only be set on an ImageButton, or a ClassCastException
		// follows.
		activity.openComments((ImageButton) v);
	}
}
