/*
 * Receives Facebook session state changes and passes the session, state and any exception
 * unchanged to AuthActivity.logSessionState.
 */
package com.jalvolin.bargify.activities;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionListener implements Session.StatusCallback {

	final AuthActivity activity;

	FacebookSessionListener(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) {
		activity.logSessionState(session, state, exception);
	}
}
