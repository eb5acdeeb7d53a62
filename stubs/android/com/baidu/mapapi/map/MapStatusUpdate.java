/*
 * Stand-in for MapStatusUpdate of the Baidu map SDK, which no package registry serves: a change
 * of the map's centre and zoom.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A new centre and zoom for the map; made by {@link MapStatusUpdateFactory}. */
public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
