/*
 * Receives the result of a place search: either a list of places or an error.
 */
package com.jalvolin.bargify.places;

import java.util.ArrayList;

import com.jalvolin.bargify.model.Place;

public interface PlacesCallback {
	public void onPlacesFound(ArrayList<Place> places);
	public void onError();
}
