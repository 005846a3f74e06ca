/*
 * Wraps the backend calls for listing and fetching bargains, creating local or online bargains,
 * Facebook and email sign-up, login, voting and comments. Each method builds a fresh ApiRequest.
 * The authenticated calls read the stored user through UserSession and add auth_token and email as
 * query parameters. Create and sign-in calls send a UTF-8 JSON body under one top-level key,
 * "bargain" or "user". toggleVote and postComment post a null body with everything in the query.
 * Replies go to the caller's AsyncHttpResponseHandler, and JSON or encoding errors are rethrown
 * unchecked.
 */
package com.jalvolin.bargify.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.jalvolin.bargify.model.Place;
import com.jalvolin.bargify.model.User;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class BargainApi {
	/**
	 * Shared by all calls; every getUser on it reloads the user from preferences, so credentials
	 * saved after this object was built are still picked up.
	 */
	private UserSession session;
	private Context context;

	public BargainApi(Context context) {
		this.context = context;
		this.session = new UserSession(context);
	}

	public void listBargains(int page, int perPage, String filter, AsyncHttpResponseHandler responseHandler) {
		ApiRequest request = new ApiRequest("/bargains.json", this.context);
		User user = this.session.getUser();
		request.putParam("auth_token", user.getToken());
		request.putParam("email", user.getEmail());
		// page and perPage are boxed to Integer, which ApiRequest writes without value encoding.
		request.putParam("page", page);
		request.putParam("per_page", perPage);
		request.putParam("country_alpha2", user.getCountryAlpha());
		request.putParam("latitude", user.getLatitude());
		request.putParam("longitude", user.getLongitude());
		request.get(responseHandler);
	}

	public void getBargain(String id, AsyncHttpResponseHandler responseHandler) {
		ApiRequest request = new ApiRequest("/bargains/" + id + ".json", this.context);
		User user = this.session.getUser();
		request.putParam("auth_token", user.getToken());
		request.putParam("email", user.getEmail());
		request.get(responseHandler);
	}

	/**
	 * Creates an in-person bargain with online_flag false; the photo and place are optional and
	 * left out of the JSON when their argument is null.
	 */
	public void createBargain(String title, String description, ImageView imageView, Place place, AsyncHttpResponseHandler responseHandler) {
		try {
			ApiRequest request = new ApiRequest("/bargains.json", this.context);
			User user = this.session.getUser();

			// URL params
			request.putParam("auth_token", user.getToken());
			request.putParam("email", user.getEmail());

			// Send JSON payload
			StringEntity entity;
			JSONObject sendData = new JSONObject();
			JSONObject sendBargain = new JSONObject();
			sendBargain.put("online_flag", false);
			sendBargain.put("title", title);
			sendBargain.put("description", description);
			sendBargain.put("country_alpha2", user.getCountryAlpha());

			// The drawable is cast to BitmapDrawable, so the view must hold a bitmap. It is scaled
			// to exactly 600x600 whatever its aspect ratio, then compressed to JPEG at quality 85.
			if (imageView != null && imageView.getDrawable() != null) {
				Bitmap bitmapImg = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
				bitmapImg = Bitmap.createScaledBitmap(bitmapImg, 600, 600, true);

				ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
				bitmapImg.compress(Bitmap.CompressFormat.JPEG, 85, jpegStream);
				byte[] jpegBytes = jpegStream.toByteArray();
				String photoData = Base64.encodeToString(jpegBytes, Base64.DEFAULT);
				// Base64.DEFAULT breaks its output into lines with newlines; these are stripped so
				// the photo is one unbroken base64 string in the JSON.
				photoData = photoData.replaceAll("\n", "");

				JSONObject photo = new JSONObject();
				photo.put("data", photoData);
				photo.put("filename", "photo.jpg");
				photo.put("content-type", "image/jpg");
				sendBargain.put("photo", photo);
			}
			// Coordinates are sent twice, on the bargain itself and inside the nested place
			// object.
			if (place != null) {
				sendBargain.put("latitude", place.getLatitude());
				sendBargain.put("longitude", place.getLongitude());

				JSONObject sendPlace = new JSONObject();
				sendPlace.put("provider", place.getProvider());
				// providerId and addressString are included only when the place has them, so the
				// key is absent rather than null.
				if (place.getProviderId() != null) {
					sendPlace.put("providerId", place.getProviderId());
				}
				sendPlace.put("name", place.getName());
				sendPlace.put("latitude", place.getLatitude());
				sendPlace.put("longitude", place.getLongitude());
				if (place.getAddress() != null) {
					sendPlace.put("addressString", place.getAddress());
				}
				sendBargain.put("place", sendPlace);
			}

			// The resulting body has the shape
			// {"bargain":{"online_flag":false,"title":...,"description":...,"country_alpha2":...,"photo":{...},"place":{...}}}.
			sendData.put("bargain", sendBargain);
			entity = new StringEntity(sendData.toString(), "application/json", "UTF-8");
			request.post(entity, responseHandler);
		} catch (UnsupportedEncodingException e) {
			// rethrowUnchecked throws the original exception itself, so this outer throw never
			// runs; it only satisfies the compiler.
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		} catch (JSONException e) {
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		}

	}

	/**
	 * Uses the same endpoint and envelope as createBargain, but sets online_flag true and adds
	 * bargain_url; it sends no photo or place.
	 */
	public void createOnlineBargain(String url, String title, String description, AsyncHttpResponseHandler responseHandler) {
		try {
			ApiRequest request = new ApiRequest("/bargains.json", this.context);
			User user = this.session.getUser();

			// URL params
			request.putParam("auth_token", user.getToken());
			request.putParam("email", user.getEmail());

			// Send JSON payload
			StringEntity entity;
			JSONObject sendData = new JSONObject();
			JSONObject sendBargain = new JSONObject();
			sendBargain.put("bargain_url", url);
			sendBargain.put("online_flag", true);
			sendBargain.put("title", title);
			sendBargain.put("description", description);
			sendBargain.put("country_alpha2", user.getCountryAlpha());

			sendData.put("bargain", sendBargain);
			entity = new StringEntity(sendData.toString(), "application/json", "UTF-8");
			request.post(entity, responseHandler);
		} catch (UnsupportedEncodingException e) {
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		} catch (JSONException e) {
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		}

	}

	/**
	 * Needs no stored session; the Facebook uid and access token travel in the "user" object of
	 * the body.
	 */
	public void registerFacebook(String email, String name, String uid, String token, AsyncHttpResponseHandler responseHandler) {
		try {
			ApiRequest request = new ApiRequest("/registrations/facebook.json", this.context);
			StringEntity entity;

			JSONObject sendData = new JSONObject();
			JSONObject sendBargainer = new JSONObject();
			sendBargainer.put("email", email);
			sendBargainer.put("name", name);
			sendBargainer.put("uid", uid);
			sendBargainer.put("access_token", token);
			sendData.put("user", sendBargainer);
			entity = new StringEntity(sendData.toString(), "application/json", "UTF-8");
			request.post(entity, responseHandler);

		} catch (UnsupportedEncodingException e) {
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		} catch (JSONException e) {
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		}
	}

	/**
	 * True when a stored user with a non-null token exists, judged from the user as last loaded by
	 * the session.
	 */
	public boolean isLoggedIn() {
		return this.session.hasUser();
	}

	/**
	 * Credentials go in the JSON body, not the URL, and no stored user is needed for this call.
	 */
	public void login(String email, String password, AsyncHttpResponseHandler responseHandler) {
		try {
			ApiRequest request = new ApiRequest("/sessions.json", this.context);
			JSONObject sendData = new JSONObject();
			JSONObject sendBargainer = new JSONObject();
			sendBargainer.put("email", email);
			sendBargainer.put("password", password);
			sendData.put("user", sendBargainer);
			request.post(new StringEntity(sendData.toString(), "application/json", "UTF-8"), responseHandler);
		} catch (UnsupportedEncodingException e) {
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		} catch (JSONException e) {
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		}
	}

	/**
	 * No body is sent; the bargain id is part of the path and the credentials go in the query
	 * string.
	 */
	public void toggleVote(String bargainId, AsyncHttpResponseHandler responseHandler) {
		ApiRequest request = new ApiRequest("/bargains/" + bargainId + "/toggle_vote.json", this.context);
		User user = this.session.getUser();
		request.putParam("auth_token", user.getToken());
		request.putParam("email", user.getEmail());
		request.post(null, responseHandler);
	}

	public void register(String email, String password, AsyncHttpResponseHandler responseHandler) {
		try {
			ApiRequest request = new ApiRequest("/registrations.json", this.context);
			StringEntity entity;
			JSONObject sendData = new JSONObject();
			JSONObject sendBargainer = new JSONObject();
			sendBargainer.put("email", email);
			sendBargainer.put("password", password);
			sendData.put("user", sendBargainer);
			entity = new StringEntity(sendData.toString(), "application/json", "UTF-8");
			request.post(entity, responseHandler);
		} catch (UnsupportedEncodingException e) {
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		} catch (JSONException e) {
			throw BargainApi.<RuntimeException>rethrowUnchecked(e);
		}
	}

	public void listComments(String bargainId, AsyncHttpResponseHandler responseHandler) {
		ApiRequest request = new ApiRequest("/comments.json", this.context);
		User user = this.session.getUser();
		request.putParam("auth_token", user.getToken());
		request.putParam("email", user.getEmail());
		request.putParam("bargain_id", bargainId);
		request.get(responseHandler);
	}

	/**
	 * The comment text is sent as the query parameter "body", URL-encoded by ApiRequest, alongside
	 * a null entity.
	 */
	public void postComment(String message, String bargainId, AsyncHttpResponseHandler responseHandler) {
		ApiRequest request = new ApiRequest("/comments.json", this.context);
		User user = this.session.getUser();
		request.putParam("auth_token", user.getToken());
		request.putParam("email", user.getEmail());
		request.putParam("bargain_id", bargainId);
		request.putParam("body", message);
		request.post(null, responseHandler);
	}

	// Lets a checked exception escape unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// At the call sites T is RuntimeException, so the cast is unchecked at run time and the
		// original checked exception is thrown as is.
		throw (T) thrown;
	}
}
