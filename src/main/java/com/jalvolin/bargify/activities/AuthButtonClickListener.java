package com.jalvolin.bargify.activities;

import android.view.View;

class AuthButtonClickListener implements View.OnClickListener {

	final AuthActivity activity;

	AuthButtonClickListener(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openLogin();
	}
}
