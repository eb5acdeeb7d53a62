/*
 * Stand-in for OnGetGeoCoderResultListener of the Baidu map search SDK, which no package registry
 * serves.
 */
package com.baidu.mapapi.search.geocode;

/** Receives the answers of a {@link GeoCoder}. */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
