/*
 * Stand-in for ReverseGeoCodeResult of the Baidu map search SDK, which no package registry
 * serves: the point asked about, its address and the places around it, nearest first.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/** The answer to a reverse lookup. */
public class ReverseGeoCodeResult {
    private final LatLng location;
    private final String address;
    private final List<PoiInfo> poiList;

    public ReverseGeoCodeResult(LatLng location, String address, List<PoiInfo> poiList) {
        this.location = location;
        this.address = address;
        this.poiList = poiList;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
