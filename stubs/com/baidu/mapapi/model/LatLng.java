/* Stand-in for the Baidu Map SDK (com.baidu.mapapi): no map server is reachable, so the map view shows no tiles; markers and the map status are only kept. */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
