/*
 * Passes a click on the vote button to the detail screen's toggleLike, handing over the clicked
 * view.
 */
package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.ImageButton;

class BargainVoteClickListener implements View.OnClickListener {

	final BargainDetailActivity activity;

	BargainVoteClickListener(BargainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Setting this listener on a view that is not an ImageButton would throw
		// ClassCastException here.
		activity.toggleLike((ImageButton) v);
	}
}
