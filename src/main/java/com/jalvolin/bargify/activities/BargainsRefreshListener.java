/*
 * Handles swipe-to-refresh on the bargain list by reinstalling its scroll listener and flagging
 * the next load as a first load.
 */
package com.jalvolin.bargify.activities;

import android.support.v4.widget.SwipeRefreshLayout;

class BargainsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final AllBargainsActivity activity;

	BargainsRefreshListener(AllBargainsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// The spinner is switched on and off within this one call, so it covers only the
		// synchronous setup, not any network load.
		activity.swipeContainer.setRefreshing(true);
		activity.setupScrollListener();
		activity.firstLoad = true;
		activity.swipeContainer.setRefreshing(false);
	}
}
