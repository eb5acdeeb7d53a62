/*
 * Stand-in for MapStatusUpdateFactory of the Baidu map SDK, which no package registry serves.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Makes map status changes. */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate(latLng, zoom);
    }
}
