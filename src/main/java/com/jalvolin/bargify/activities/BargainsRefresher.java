/*
 * Runnable that rebuilds the bargain list screen by calling setupViews whenever it is run.
 */
package com.jalvolin.bargify.activities;

class BargainsRefresher implements Runnable {

	final AllBargainsActivity activity;

	BargainsRefresher(AllBargainsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setupViews();
	}
}
