/*
 * Stand-in for ReverseGeoCodeOption of the Baidu map search SDK, which no package registry
 * serves: the point to describe, the radius in metres to list places in, and how many.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** A reverse lookup request. */
public class ReverseGeoCodeOption {
    LatLng location;
    int radius = 1000;
    int pageSize = 10;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    public ReverseGeoCodeOption pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
