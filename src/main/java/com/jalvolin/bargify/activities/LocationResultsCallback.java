/*
 * Callback for place searches. Found places are handed to LocationActivity's adapter after hiding
 * progress; errors go to showLocationsError.
 */
package com.jalvolin.bargify.activities;

import com.jalvolin.bargify.model.Place;
import com.jalvolin.bargify.places.PlacesCallback;

import java.util.ArrayList;

class LocationResultsCallback implements PlacesCallback {
  final LocationActivity activity;

  LocationResultsCallback(LocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError() {
    activity.showLocationsError();
  }

  @Override
  public void onPlacesFound(ArrayList<Place> places) {
    activity.hideProgress();
    activity.adapter.setPlaces(places);
  }
}
