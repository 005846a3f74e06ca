/*
 * Holds the signed-in User, stored in preferences. The constructor loads it, and getUser reloads
 * it on every call, so saves made by other UserSession instances are seen. setUser replaces the
 * user and writes it back.
 */
package com.jalvolin.bargify.api;

import android.content.Context;

import com.jalvolin.bargify.model.User;

public class UserSession {
	private User user;
	private Context context;

	public UserSession(Context context) {
		this.context = context;
		this.user = new User().loadFromPreferences(context);
	}

	public User getUser() {
		user.loadFromPreferences(context);
		return user;
	}

	public void setUser(User user) {
		this.user = user;
		this.user.saveToPreferences(context);
	}

	public boolean hasUser() {
		// Uses the user as last loaded, without reloading from preferences.
		return user != null && user.getToken() != null;
	}
}
