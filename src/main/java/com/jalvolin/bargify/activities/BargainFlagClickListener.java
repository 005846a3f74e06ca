package com.jalvolin.bargify.activities;

import android.view.View;
import android.widget.ImageButton;

class BargainFlagClickListener implements View.OnClickListener {

	final BargainDetailActivity activity;

	BargainFlagClickListener(BargainDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openComments((ImageButton) v);
	}
}
