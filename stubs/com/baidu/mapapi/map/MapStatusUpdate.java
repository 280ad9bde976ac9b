/* Stand-in for the Baidu Map SDK (com.baidu.mapapi): no map server is reachable, so the map view shows no tiles; markers and the map status are only kept. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map's centre or zoom; a null part leaves that part as it is. */
public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
