/*
 * Looks up the country short name for a location through the Google geocoding web service on a
 * background thread. lookup fetches the JSON for the coordinates, and extractCountryCode picks the
 * country component. Each failure is printed and ends as a null result instead of a thrown
 * exception. ReverseGeocoder runs this task and waits for its result.
 */
package com.jalvolin.bargify.places;

import android.location.Location;
import android.os.AsyncTask;

import java.io.InputStream;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GeocodeTask extends AsyncTask<Location, Void, String> {
	final ReverseGeocoder geocoder;

	GeocodeTask(ReverseGeocoder geocoder) {
		this.geocoder = geocoder;
	}

	/**
	 * Takes the address component of the first result typed "country"; throws JSONException when
	 * results is empty or the first result names no country.
	 */
	private String extractCountryCode(JSONObject geocode) throws JSONException {
		// Only the first result is examined; later results are ignored even if they name a
		// country.
		JSONArray addressComponents = geocode.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
		for (int i = 0; i < addressComponents.length(); i++) {
			JSONObject country = addressComponents.getJSONObject(i);
			// Matching the quoted word against the serialized types array, for example
			// ["country","political"], checks for a whole element named country.
			if (country.getJSONArray("types").toString().contains("\"country\"")) {
				return country.getString("short_name");
			}
		}
		throw new JSONException("No country in the address");
	}

	private JSONObject fetchGeocodeJson(Location location) {
		String urlString = "http://maps.google.com/maps/api/geocode/json?latlng=" + String.valueOf(location.getLatitude())
		+ "," + String.valueOf(location.getLongitude()) + "&sensor=true";
		HttpGet httpGet = new HttpGet(urlString);
		HttpClient httpclient = new DefaultHttpClient();
		StringBuilder builder = new StringBuilder();
		try {
			org.apache.http.HttpResponse response = httpclient.execute(httpGet);
			InputStream stream = response.getEntity().getContent();
			int b;
			while ((b = stream.read()) != -1) {
				builder.append((char) b);
			}
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the catch, so the connection manager is shut down whether or not the read
		// succeeded.
		httpclient.getConnectionManager().shutdown();
		// If the body is empty or not JSON, this empty object is returned, getJSONArray("results")
		// then throws in extractCountryCode, and lookup returns null.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject = new JSONObject(builder.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	protected String lookup(Location... location) {
		JSONObject geocodeJson = fetchGeocodeJson(location[0]);
		String countryCode = null;
		try {
			countryCode = extractCountryCode(geocodeJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return countryCode;
	}

	@Override
	protected String doInBackground(Location... location) {
		return lookup(location);
	}
}
