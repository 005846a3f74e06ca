/*
 * Click handler for picking a nearby place. It reads the session user's stored coordinates and
 * refuses to open LocationActivity unless both latitude and longitude are present.
 */
package com.jalvolin.bargify.activities;

import android.content.Intent;
import android.view.View;

import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.User;

class AddNearbyLocationListener implements View.OnClickListener {
  final AddNearbyActivity activity;

  AddNearbyLocationListener(AddNearbyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // A new UserSession is built on the application context on every click, so the check always
    // uses the currently stored user.
    UserSession userHelper = new UserSession(this.activity.getApplicationContext());
    User user = userHelper.getUser();

    // Nearby places need a known position
    if (user.getLatitude() == null || user.getLongitude() == null) {
      // The check runs if either coordinate is null; when one is missing, only the alert is shown
      // and no activity starts.
      this.activity.showAlert("Whoops!",
          "We can't get your location to show you nearby places. Please ensure "
              + "that you have location services enabled in settings.");
    } else {
      Intent locationActivity = new Intent(v.getContext(), LocationActivity.class);
      // The PICK_PLACE request code is how AddNearbyActivity can tell this result apart when it
      // arrives in its result callback.
      this.activity.startActivityForResult(locationActivity, AddNearbyActivity.PICK_PLACE);
    }
  }
}
