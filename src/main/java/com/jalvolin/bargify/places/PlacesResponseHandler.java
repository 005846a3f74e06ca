/*
 * Passes a Google Places JSON response to the request's parseResults and gives the places to the
 * callback. A missing or malformed results array, or an HTTP failure, ends in onError. A
 * ZERO_RESULTS status is only logged before parsing goes on.
 */
package com.jalvolin.bargify.places;

import android.util.Log;

import com.jalvolin.bargify.api.JsonResponseHandler;
import com.jalvolin.bargify.model.Place;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PlacesResponseHandler extends JsonResponseHandler {
	final PlacesCallback listener;
	final GooglePlacesRequest request;

	PlacesResponseHandler(GooglePlacesRequest google, PlacesCallback listener) {
		this.request = google;
		this.listener = listener;
	}
	@Override
	public void onSuccess(JSONObject response) {
		if (response.optString("status").equals("ZERO_RESULTS")) {
			Log.v("Ahh", "Ahhhh");
		}
		JSONArray results = response.optJSONArray("results");
		try {
			ArrayList<Place> places = request.parseResults(results);
			listener.onPlacesFound(places);
		} catch (Exception e) {
			listener.onError();
		}
	}

	@Override
	public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
		listener.onError();
	}
}
