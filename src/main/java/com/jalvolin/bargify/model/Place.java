package com.jalvolin.bargify.model;

import java.io.Serializable;

/**
 * Carries only the fields set on it; the inherited failure state stays not failed unless the JSON
 * constructor path is used, which this class does not expose.
 */
public class Place extends ApiResult implements Serializable {
    /**
     * Coordinates are kept as strings; unlike User's, these setters accept null and overwrite
     * freely.
     */
    String name, address, latitude, longitude, icon, provider, providerId;

    public Place(){}

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getIcon() {
        return icon;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderId() {
        return providerId;
    }
}
