/*
 * Click handler that reads the search field text and passes it to
 * LocationActivity.searchLocations.
 */
package com.jalvolin.bargify.activities;

import android.view.View;

class LocationSearchListener implements View.OnClickListener {
  final LocationActivity activity;

  LocationSearchListener(LocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    final String query = this.activity.searchField.getText().toString();
    activity.searchLocations(query);
  }
}
