/*
 * Stand-in for PoiSearch of the Baidu map search SDK, which no package registry serves. The real
 * one asks Baidu's servers; this stand-in only keeps the places it has been given (addPlace, by
 * the start command or a test), from which the stand-in GeoCoder and SuggestionSearch answer.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/** The places known to the stand-in search. */
public class PoiSearch {
    private static final List<PoiInfo> PLACES = new ArrayList<>();

    public static synchronized void addPlace(PoiInfo place) {
        PLACES.add(place);
    }

    public static synchronized void clearPlaces() {
        PLACES.clear();
    }

    /** A copy of the known places, in the order they were given. */
    public static synchronized List<PoiInfo> places() {
        return new ArrayList<>(PLACES);
    }
}
