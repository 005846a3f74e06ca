package com.jalvolin.bargify.model;

import java.io.Serializable;

/**
 * Carries only the fields set on it; the inherited failure state stays not failed unless the JSON
 * constructor path is used, which this class does not expose.
 */
public class UserProfile extends ApiResult implements Serializable {
    /**
     * Coordinates are kept as strings, unlike UserSession, whose setters here accept null and
     * overwrite freely.
     */
    String email, token, username, latitude, longitude, countryAlpha, facebookUid;

    public UserProfile(){}

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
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
        this.latitude = latitude;
    }

    public String getUsername() {
        return username;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setCountryAlpha(String countryAlpha) {
        this.countryAlpha = countryAlpha;
    }

    public void setFacebookUid(String facebookUid) {
        this.facebookUid = facebookUid;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCountryAlpha() {
        return countryAlpha;
    }

    public String getFacebookUid() {
        return facebookUid;
    }
}
