package com.jalvolin.bargify.places;

import android.location.Location;
import android.os.AsyncTask;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphMultiResult;
import com.facebook.model.GraphObject;

import java.util.List;

/**
 * Runs the Graph places search off the UI thread and hands the results to the owner's listener on
 * the UI thread.
 */
class FacebookSearchTask extends AsyncTask<Location, Void, List<GraphObject>> {
	final FacebookPlaceSearch owner;

	FacebookSearchTask(FacebookPlaceSearch owner) {
		this.owner = owner;
	}

	protected List<GraphObject> fetchPlaces(Location... location) {
		// Falls back to the cached session when none is active; that may still yield null, which
		// is passed to the request as is.
		Session session = Session.getActiveSession();
		if (session == null) {
			session = Session.openActiveSessionFromCache(owner.context);
		}
		// The last argument, null, is the request callback; executeAndWait below runs the request
		// synchronously.
		Request rawFacebookRequest = Request.newPlacesSearchRequest(session,
				location[0], owner.radius, owner.limit, owner.query, null);
		GraphMultiResult result = rawFacebookRequest.executeAndWait()
				.getGraphObjectAs(GraphMultiResult.class);
		// A failed request carries no graph object; the null list then reaches onError.
		return result == null ? null : result.getData();
	}

	protected void deliverPlaces(List<GraphObject> places) {
		try {
			// Any failure while mapping, including a null list, is reported as onError instead of
			// results.
			owner.listener.onPlacesFound(owner.toPlaces(places));
		} catch(Exception e) {
			owner.listener.onError();
		}
	}

	@Override
	protected List<GraphObject> doInBackground(Location... location) {
		return fetchPlaces(location);
	}

	@Override
	protected void onPostExecute(List<GraphObject> places) {
		deliverPlaces(places);
	}
}
