/*
 * Chooses a place provider for a user and formats addresses for Facebook results. search uses
 * Facebook whenever the user's Facebook token is non-null and Google otherwise; both send their
 * results to the same PlacesCallback.
 */
package com.jalvolin.bargify.places;

import android.content.Context;

import com.jalvolin.bargify.model.User;

public class PlaceSearcher {

	private void searchGoogle(User user, String keyword, PlacesCallback listener) {
		GooglePlacesRequest request = new GooglePlacesRequest(keyword, user.getLatitude(), user.getLongitude());
		request.search(listener);
	}

	private void searchFacebook(User user, String keyword, Context context, PlacesCallback listener) {
		FacebookPlaceSearch facebookSearch = new FacebookPlaceSearch(context);
		facebookSearch.search(user, 50000, 20, keyword, listener);
	}

	public String formatAddress(String street, String city, String state,
			String zip, String country) {
		String address = "";
		if (street.length() > 0) {
			address += street + ", ";
		}
		if (city.length() > 0) {
			address += city + ", ";
		}
		if (state.length() > 0) {
			address += state + ", ";
		}
		if (zip.length() > 0) {
			address += zip + ", ";
		}
		if (country.length() > 0) {
			address += country + ", ";
		}
		// Each part is added with a trailing ", ", and the last two characters are cut off: "Main
		// St", "", "", "", "US" gives "Main St, US". All parts empty gives "".
		return address.length() > 2 ? address.substring(0, address.length() - 2) : address;
	}

	public void search(User user, String keyword, Context context, PlacesCallback listener) {
		if (user.getFacebookToken() != null) {
			searchFacebook(user, keyword, context, listener);
		} else {
			searchGoogle(user, keyword, listener);
		}
	}
}
