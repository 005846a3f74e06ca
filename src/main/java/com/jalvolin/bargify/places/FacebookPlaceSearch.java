/*
 * Finds nearby places through the Facebook Graph places search for a user's stored coordinates and
 * turns the results into Place objects. search parses the user's coordinate strings into a
 * Location and stores the callback, keyword, radius and limit in fields. It then starts a
 * FacebookSearchTask, which reads those fields on its background thread, so a second call before
 * then changes what the first search sends. That task calls toPlaces on the results and passes the
 * list, or onError, to the callback.
 */
package com.jalvolin.bargify.places;

import android.content.Context;
import android.location.Location;

import com.jalvolin.bargify.model.Place;
import com.jalvolin.bargify.model.User;
import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FacebookPlaceSearch {
	Context context;
	PlacesCallback listener;
	String query;
	int radius, limit;
	private String facebookToken;

	public FacebookPlaceSearch(Context context) {
		this.context = context;
	}

	public void search(User user, int radius, int limit, String keyword, PlacesCallback listener) {
		Location latLng = new Location("");
		// Coordinates that are null or not numeric throw here, before any task starts, so the
		// listener is never called.
		latLng.setLatitude(Double.parseDouble(user.getLatitude()));
		latLng.setLongitude(Double.parseDouble(user.getLongitude()));
		this.listener = listener;
		query = keyword;
		this.radius = radius;
		this.limit = limit;
		facebookToken = user.getFacebookToken();
		new FacebookSearchTask(this).execute(latLng);
	}

	/**
	 * Maps Graph place results to places, tagged "facebook" as the source.
	 */
	final ArrayList<Place> toPlaces(List<GraphObject> places) {
		JSONObject obj;
		Place customPlace;
		ArrayList<Place> customPlaceList = new ArrayList<Place>(); 
		for (int i = 0; i < places.size(); i++) {
			obj = places.get(i).getInnerJSONObject();
			JSONObject location = obj.optJSONObject("location");
			// A place without a location gets an empty object, so every optString below returns ""
			// and the address comes out empty.
			if (location == null) {
				location = new JSONObject();
			}
			customPlace = new Place();
			customPlace.setLatitude(location.optString("latitude"));
			customPlace.setLongitude(location.optString("longitude"));
			customPlace.setName(obj.optString("name"));
			String street = location.optString("street");
			String city = location.optString("city");
			String state = location.optString("state");
			String zip = location.optString("zip");
			String country = location.optString("country");
			PlaceSearcher searcher = new PlaceSearcher();
			customPlace.setAddress(searcher.formatAddress(street, city, state, zip, country));
			customPlace.setProvider("facebook");
			customPlace.setProviderId(obj.optString("id"));
			customPlaceList.add(customPlace);
		}
		return customPlaceList;
	}
}
