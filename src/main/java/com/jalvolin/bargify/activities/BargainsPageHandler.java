package com.jalvolin.bargify.activities;

import com.a.a.a.h;

import org.json.JSONObject;

class BargainsPageHandler extends h {

	final BargainsFragment fragment;

	BargainsPageHandler(BargainsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(int statusCode, Throwable e, JSONObject errorResponse) {
		this.fragment.activity.hideProgress();
		this.fragment.listener.onFailure(statusCode, e, errorResponse);
	}

	@Override
	public void a(JSONObject data) {
		this.fragment.activity.hideProgress();
		this.fragment.listener.onSuccess(data);
	}
}
