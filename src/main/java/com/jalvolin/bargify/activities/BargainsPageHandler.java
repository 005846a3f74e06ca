package com.jalvolin.bargify.activities;

import com.a.a.a.h;

import org.json.JSONObject;

/**
 * A reply that arrives while the fragment is detached from any list screen is dropped.
 */
class BargainsPageHandler extends h {

	final BargainsFragment fragment;

	BargainsPageHandler(BargainsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int statusCode, Throwable e, JSONObject errorResponse) {
		if (this.fragment.activity == null) {
			return;
		}
		this.fragment.activity.hideProgress();
		this.fragment.listener.onFailure(statusCode, e, errorResponse);
	}

	@Override
	public void a(JSONObject data) {
		if (this.fragment.activity == null) {
			return;
		}
		this.fragment.activity.hideProgress();
		this.fragment.listener.onSuccess(data);
	}
}
