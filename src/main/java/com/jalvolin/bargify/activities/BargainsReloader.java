/*
 * Runnable that calls setupViews on the bargain list screen; its body is the same as
 * BargainsRefresher's.
 */
package com.jalvolin.bargify.activities;

class BargainsReloader implements Runnable {

	final AllBargainsActivity activity;

	BargainsReloader(AllBargainsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setupViews();
	}
}
