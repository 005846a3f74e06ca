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
	 * Takes the last address component of the first result as the country; throws JSONException
	 * when results is empty.
	 */
	private String extractCountryCode(JSONObject geocode) throws JSONException {
		JSONArray addressComponents = geocode.getJSONArray("results").getJSONObject(0).getJSONArray("address_components");
		JSONObject country = addressComponents.getJSONObject(addressComponents.length() - 1);
		return country.getString("short_name");
	
	}

	/**
	 * Failures while reading the response are only logged, so this returns an empty JSONObject
	 * rather than null.
	 */
	private JSONObject fetchGeocodeJson(Location location) {
		String urlString = "http://maps.google.com/maps/api/geocode/json?latlng=" + String.valueOf(location.getLatitude())
		+ "," + String.valueOf(location.getLongitude()) + "&sensor=true";
		HttpGet httpGet = new HttpGet(urlString);
		HttpClient httpclient = new DefaultHttpClient();
		StringBuilder builder = new StringBuilder();
		try {
			org.apache.http.HttpResponse response = null;
			response = httpclient.execute(httpGet);
			InputStream stream = null;
			stream = response.getEntity().getContent();
			int b;
			// Each byte is cast to a char, so only single-byte text is read correctly; multi-byte
			// UTF-8 characters are split.
			while ((b = stream.read()) != -1) {
				builder.append((char) b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject = new JSONObject(builder.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Returns null when the response is empty or lacks the expected fields.
	 */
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
