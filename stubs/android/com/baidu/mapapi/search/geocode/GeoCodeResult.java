/*
 * Stand-in for GeoCodeResult of the Baidu map search SDK, which no package registry serves: the
 * answer to an address lookup (the app makes none; the stand-in GeoCoder answers only reverse
 * lookups).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** The point found for an address. */
public class GeoCodeResult {
    public LatLng location;
    public String address;
}
