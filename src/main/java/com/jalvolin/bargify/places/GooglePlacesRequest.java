/*
 * Builds a Google Places nearby search URL from a keyword and coordinates, sends it
 * asynchronously, and converts the JSON results into Place objects. search sets the path, builds
 * the URL and gives an AsyncHttpClient GET to a PlacesResponseHandler. That handler calls
 * parseResults with the response's results array and reports to the callback. Results are ranked
 * by distance from the given coordinates.
 */
package com.jalvolin.bargify.places;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import com.jalvolin.bargify.model.Place;
import com.loopj.android.http.AsyncHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePlacesRequest {
	private final String baseUrl = "https://maps.googleapis.com/maps/api/place";
	private final String apiKey = "YOUR_GOOGLE_PLACES_API_KEY";
	private String keyword;
	private String latitude, longitude;
	/**
	 * Null until search assigns it, so buildUrl must run after that assignment or the URL would
	 * contain "null".
	 */
	private String path;

	public GooglePlacesRequest(String keyword, String latitude, String longitude) {
		this.keyword = keyword;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	private String buildUrl() {
		String url = this.baseUrl + path;
		url += "?key=" + this.apiKey;
		url += "&location="+latitude+","+longitude;
		url += "&rankby=distance";
		// A null or empty keyword searches a fixed list of place types instead; the encoding turns
		// each "|" into "%7C", while a keyword like "pizza hut" is sent as "pizza+hut".
		if (keyword == null || keyword.isEmpty()) {
			try {
				url += "&types="+URLEncoder.encode("bakery|bar|beauty_salon|bicycle_store|book_store|cafe|clothing_store|convenience_store|dentist|electronics_store|department_store|florist|food|furniture_store|gas_station|grocery_or_supermarket|gym|hair_care|hardware_store|home_goods_store|jewelry_store|liquor_store|meal_delivery|meal_takeaway|movie_rental|movie_theater|night_club|pharmacy|physiotherapist|plumber|post_office|shoe_store|restaurant|shopping_mall|store|spa|train_station|travel_agency|veterinary_care|zoo", "UTF-8");
			} catch (UnsupportedEncodingException e) {
				url += "&types="+"bakery|bar|beauty_salon|bicycle_store|book_store|cafe|clothing_store|convenience_store|dentist|electronics_store|department_store|florist|food|furniture_store|gas_station|grocery_or_supermarket|gym|hair_care|hardware_store|home_goods_store|jewelry_store|liquor_store|meal_delivery|meal_takeaway|movie_rental|movie_theater|night_club|pharmacy|physiotherapist|plumber|post_office|shoe_store|restaurant|shopping_mall|store|spa|train_station|travel_agency|veterinary_care|zoo";
			}
		} else {
			try {
				url += "&keyword="+URLEncoder.encode(this.keyword, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				url += "&keyword="+this.keyword;
			}
		}
		return url;
	}

	/**
	 * A null results array throws on length(), and PlacesResponseHandler turns that into onError.
	 */
	ArrayList<Place> parseResults(JSONArray results) throws JSONException {
		ArrayList<Place> customPlaceList = new ArrayList<Place>();
		for (int i = 0; i < results.length(); i++) {
			JSONObject obj = results.getJSONObject(i);
			Place customPlace = new Place();
			// A result without geometry makes the second call act on null and throw, so one bad
			// entry fails the whole batch with onError.
			customPlace.setLatitude(obj.optJSONObject("geometry").optJSONObject("location").optString("lat"));
			customPlace.setLongitude(obj.optJSONObject("geometry").optJSONObject("location").optString("lng"));
			customPlace.setName(obj.optString("name"));
			customPlace.setAddress(obj.optString("vicinity"));
			customPlace.setIcon(obj.optString("icon"));
			/* marks google as the source of the place */
			customPlace.setProvider("google");
			customPlace.setProviderId(obj.optString("id"));
			customPlaceList.add(customPlace);
		}
		return customPlaceList;
	}

	public void search(PlacesCallback listener) {
		path = "/search/json";
		new AsyncHttpClient().get(buildUrl(), new PlacesResponseHandler(this, listener));
	}
}
