/*
 * Stand-in for LatLng of the Baidu map SDK, which no package registry serves: a geographic point.
 */
package com.baidu.mapapi.model;

import java.io.Serializable;

/** A point by latitude and longitude, in degrees. */
public class LatLng implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
