package com.jalvolin.bargify.api;

import android.os.Message;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * The app's JSON response handler. The library's looper handler reaches this object only through a
 * weak reference, so a garbage collection before a reply is handled loses it: each message goes to
 * the looper in a Runnable, which holds this object until then.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {

	@Override
	protected void sendMessage(final Message message) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				handleMessage(message);
			}
		});
	}
}
