package com.minovio.health.bean;

import java.io.Serializable;

/**
 * The city the user is located in or picked: name, server city id and the located coordinates.
 * Cached as JSON (ConfigCache, SpHelper) between screens.
 */
public class LocationCity implements Serializable {
    private String city;
    private String cityId;
    private double lat;
    private double lng;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
