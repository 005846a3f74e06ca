/*
 * The list screen implements this callback to receive a page of bargains or the failed request's
 * details.
 */
package com.jalvolin.bargify.activities;

import org.json.JSONObject;

interface BargainsCallback {

	public void onFailure(int statusCode, Throwable e, JSONObject errorResponse);

	public void onSuccess(JSONObject data);
}
