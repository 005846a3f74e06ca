/*
 * Gets a country code by running a GeocodeTask and blocking on get(). It returns null on
 * interruption, on failure, or when no country is found.
 */
package com.jalvolin.bargify.places;

import android.location.Location;

import java.util.concurrent.ExecutionException;

public class ReverseGeocoder {
	public ReverseGeocoder() {
	}

	public String lookupCountryCode(Location location) {
		String code = null;
		try {
			code = new GeocodeTask(this).execute(location).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return code;
	}
}
