/*
 * Stand-in for PoiSearch of the Baidu map search SDK, which no package registry serves. The real
 * one asks Baidu's servers; this stand-in searches the places it has been given (addPlace, by the
 * start command or a test), nearest first.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Searches for places around a point. */
public class PoiSearch {
    private static final List<PoiInfo> PLACES = new ArrayList<>();

    public static synchronized void addPlace(PoiInfo place) {
        PLACES.add(place);
    }

    public static synchronized void clearPlaces() {
        PLACES.clear();
    }

    /** The known places whose name contains keyword (all for an empty one), nearest to center first. */
    public static synchronized List<PoiInfo> searchNearby(final LatLng center, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PLACES) {
            if (keyword == null || keyword.isEmpty() || (place.name != null && place.name.contains(keyword))) {
                found.add(place);
            }
        }
        Collections.sort(found, Comparator.comparingDouble(p -> distance(center, p.location)));
        return found;
    }

    private static double distance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return 0;
        }
        double dLat = a.latitude - b.latitude;
        double dLon = a.longitude - b.longitude;
        return dLat * dLat + dLon * dLon;
    }
}
