package com.jalvolin.bargify.api;

import android.content.Context;

public class UserSession {
	private com.jalvolin.bargify.model.UserSession user;
	private Context context;

	public UserSession(Context context) {
		this.context = context;
		this.user = new com.jalvolin.bargify.model.UserSession().loadFromPreferences(context);
	}

	public com.jalvolin.bargify.model.UserSession getUser() {
		user.loadFromPreferences(context);
		return user;
	}

	public void setUser(com.jalvolin.bargify.model.UserSession user) {
		this.user = user;
		this.user.saveToPreferences(context);
	}

	public boolean hasUser() {
		return user != null && user.getToken() != null;
	}
}
