/*
 * Sends a click on the auth screen's button to AuthActivity.openLogin.
 */
package com.jalvolin.bargify.activities;

import android.view.View;

class EmailButtonListener implements View.OnClickListener {

	final AuthActivity activity;

	EmailButtonListener(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openLogin();
	}
}
