package com.jalvolin.bargify.activities;

import android.location.Location;

import com.jalvolin.bargify.api.UserSession;
import com.jalvolin.bargify.model.User;
import com.jalvolin.bargify.places.ReverseGeocoder;

/**
 * Looks up the country of a fix off the UI thread, stores it on the user when one comes back,
 * then sets up the bargain list on the UI thread.
 */
class CountryLookup implements Runnable {

	final AllBargainsActivity activity;
	final Location location;

	CountryLookup(AllBargainsActivity activity, Location location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void run() {
		String code = new ReverseGeocoder().lookupCountryCode(location);
		if (code != null) {
			UserSession session = new UserSession(activity.getApplicationContext());
			User user = session.getUser();
			user.setCountryAlpha(code);
			session.setUser(user);
		}
		activity.runOnUiThread(new BargainsRefresher(activity));
	}
}
