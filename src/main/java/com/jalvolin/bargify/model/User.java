/*
 * User model built on ApiResult: a server JSON reply fills email, token and username only on
 * success, and the object can be kept in private SharedPreferences under one file name with one
 * key per field. loadFromPreferences and setFacebook return this for chaining. The setters for
 * location, country and Facebook fields ignore null, so those fields keep their old values when a
 * source lacks them, while email, token and username do take null.
 */
package com.jalvolin.bargify.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends ApiResult {
    String email, token, username, latitude, longitude, countryAlpha, facebookUid, facebookToken;

    public User(){}

    /**
     * Constructor builds a User object from the server's response.
     *
     * @param result the server's json response
     * @throws JSONException if anything goes wrong during parsing.
     */
    public User(JSONObject result) throws JSONException{
        // A null result makes super mark failure, so getString is never reached on null; a reply
        // without a success key throws.
        super(result);
        if (!isFailed()){
            setEmail(result.getString("email"));
            setToken(result.getString("token"));
            setUsername(result.getString("username"));
        }
    }

    public User setFacebook(String uid, String token){
        this.setFacebookUid(uid);
        this.setFacebookToken(token);
        return this;
    }

    /**
     * Each key is its own edit and apply; a null getter value removes that key, as putString with
     * null acts as remove.
     */
    public void saveToPreferences(Context context){
        SharedPreferences prefs = context.getSharedPreferences("com.example.bargify", Context.MODE_PRIVATE);
        prefs.edit().putString("token", this.getToken()).apply();
        prefs.edit().putString("email", this.getEmail()).apply();
        prefs.edit().putString("username", this.getUsername()).apply();
        prefs.edit().putString("latitude", this.getLatitude()).apply();
        prefs.edit().putString("longitude", this.getLongitude()).apply();
        prefs.edit().putString("country_alpha", this.getCountryAlpha()).apply();
        prefs.edit().putString("facebook_uid", this.getFacebookUid()).apply();
        prefs.edit().putString("facebook_token", this.getFacebookToken()).apply();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Clears every key in the file, including any not written here; this object's fields stay as
     * they are.
     */
    public void clearPreferences(Context context){
        SharedPreferences prefs = context.getSharedPreferences("com.example.bargify", Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Missing keys read as null: email, token and username then become null, but a latitude absent
     * from the file leaves the current latitude in place.
     */
    public User loadFromPreferences(Context context){
        SharedPreferences prefs = context.getSharedPreferences("com.example.bargify", Context.MODE_PRIVATE);
        this.setEmail(prefs.getString("email", null));
        this.setToken(prefs.getString("token", null));
        this.setUsername(prefs.getString("username", null));
        this.setLatitude(prefs.getString("latitude", null));
        this.setLongitude(prefs.getString("longitude", null));
        this.setCountryAlpha(prefs.getString("country_alpha", null));
        this.setFacebookUid(prefs.getString("facebook_uid", null));
        this.setFacebookToken(prefs.getString("facebook_token", null));
        return this;
    }

    public String getEmail() {
        return email;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setLatitude(String latitude) {
        // Null is ignored, so once set this field cannot be reset to null through the setter.
        if (latitude != null) this.latitude = latitude;
    }

    public String getUsername() {
        return username;
    }

    public void setLongitude(String longitude) {
        if (longitude != null) this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setCountryAlpha(String countryAlpha) {
        if (countryAlpha != null) this.countryAlpha = countryAlpha;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setFacebookUid(String facebookUid) {
        if (facebookUid != null) this.facebookUid = facebookUid;
    }

    public String getCountryAlpha() {
        return countryAlpha;
    }

    public void setFacebookToken(String facebookToken) {
        if (facebookToken != null) this.facebookToken = facebookToken;
    }

    public String getFacebookUid() {
        return facebookUid;
    }

    public String getFacebookToken() {
        return facebookToken;
    }
}
