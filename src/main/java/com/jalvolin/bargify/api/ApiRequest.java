/*
 * Builds and sends one request to the backend. The host and base path come from string resources
 * and the endpoint from the caller. Query parameters are collected with putParam and appended only
 * when get or post builds the URL. Each send creates a new AsyncHttpClient, and post sends the
 * given entity as application/json.
 */
package com.jalvolin.bargify.api;

import android.content.Context;

import com.jalvolin.bargify.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;

public class ApiRequest {
	public String host = "";
	private String path = "";
	private String endpoint;
	private HashMap<String, Object> params;
	private Context context;

	public ApiRequest(String endpoint, Context context) {
		this.endpoint = endpoint;
		this.params = new HashMap<String, Object>();
		this.context = context;
		this.host = this.context.getResources().getString(R.string.bargify_api_host);
		this.path = this.context.getResources().getString(R.string.bargify_api_path);
	}

	private String buildUrl() {
		// Parameters follow HashMap iteration order, which is not fixed. For example, endpoint
		// "/comments.json" with bargain_id "7" and page 2 may give either "?bargain_id=7&page=2"
		// or "?page=2&bargain_id=7".
		String url = host + this.path + endpoint;
		boolean firstParamAdded = false;
		Iterator paramsIt = params.entrySet().iterator();
		while (paramsIt.hasNext()) {
			Map.Entry pairs = (Map.Entry) paramsIt.next();
			String key = (String) pairs.getKey();
			Object value = pairs.getValue();
			if (!firstParamAdded) {
				url += "?";
				firstParamAdded = true;
			} else {
				url += "&";
			}
			try {
				// Only String and Integer values are written; any other value, including null,
				// still adds its "?" or "&" but no key=value pair.
				if (value instanceof String) {
					// Keys and values are URL-encoded as UTF-8, so the value "a b&c" becomes
					// "a+b%26c".
					url += URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8");
				} else if (value instanceof Integer) {
					// Integers need no encoding, but the key is still encoded.
					url += URLEncoder.encode(key, "UTF-8") + "=" + value;
				}
			} catch (UnsupportedEncodingException e) {
			}
		}
		return url;
	}

	/**
	 * Returns this so calls can be chained; putting a key a second time replaces its earlier
	 * value.
	 */
	public ApiRequest putParam(String key, Object val) {
		params.put(key, val);
		return this;
	}

	public void get(AsyncHttpResponseHandler responseHandler) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(this.buildUrl(), responseHandler);
	}

	public void post(HttpEntity entity, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(context, this.buildUrl(), entity, "application/json", responseHandler);
	}
}
