/*
 * Retained fragment that fetches one page of bargains, 15 per page with the "all" filter, through
 * BargainApi. Its host receives the result through BargainsCallback. onAttach keeps the host
 * twice, as the callback and as AllBargainsActivity, and onDetach clears both so
 * BargainsPageHandler can drop late replies. A load shows the progress dialog first, then sends
 * the request, both in onCreate and in startLoading.
 */
package com.jalvolin.bargify.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalvolin.bargify.api.BargainApi;

public class BargainsFragment extends Fragment {

	BargainsCallback listener;
	AllBargainsActivity activity;

	/**
	 * Page number sent with the next request; it stays 0 until setPage is called.
	 */
	private int page;

	private void loadBargains() {
		Activity activity = getActivity();
		// With no host there is no Context to build BargainApi, so the load is skipped.
		if (activity == null) {
			return;
		}
		BargainApi client = new BargainApi(activity.getApplicationContext());
		BargainsPageHandler performer = new BargainsPageHandler(this);
		client.listBargains(page, 15, "all", performer);
	}

	public void showLoading() {
		activity.showProgress("Loading", "Getting bargains");
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void startLoading() {
		this.showLoading();
		this.loadBargains();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement BargainsCallback and also be an AllBargainsActivity, or one of
		// these casts throws.
		listener = (BargainsCallback) activity;
		this.activity = (AllBargainsActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained instance keeps its page across configuration changes, and onCreate is not run
		// again when the host is recreated.
		setRetainInstance(true);
		this.showLoading();
		this.loadBargains();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
		this.activity = null;
	}
}
