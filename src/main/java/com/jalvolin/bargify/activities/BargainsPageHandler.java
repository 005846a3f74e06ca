/*
 * Passes a bargain page reply from the network to whichever list screen currently hosts the
 * fragment. It hides the progress dialog, then forwards the result to the fragment's
 * BargainsCallback.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.api.JsonResponseHandler;

import org.json.JSONObject;

/**
 * A reply that arrives while the fragment is detached from any list screen is dropped.
 */
class BargainsPageHandler extends JsonResponseHandler {

	final BargainsFragment fragment;

	BargainsPageHandler(BargainsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
		// The fragment's fields are read when the reply arrives, not when the request was made, so
		// a host that reattached after a rotation still gets the reply.
		if (this.fragment.activity == null) {
			return;
		}
		this.fragment.activity.hideProgress();
		this.fragment.listener.onFailure(statusCode, e, errorResponse);
	}

	@Override
	public void onSuccess(JSONObject data) {
		if (this.fragment.activity == null) {
			return;
		}
		this.fragment.activity.hideProgress();
		this.fragment.listener.onSuccess(data);
	}
}
