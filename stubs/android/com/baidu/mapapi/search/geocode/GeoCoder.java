/*
 * Stand-in for GeoCoder of the Baidu map search SDK, which no package registry serves. The real
 * one asks Baidu's servers; this stand-in answers a reverse lookup from the places the stand-in
 * PoiSearch has been given: those within the radius, nearest first, at most pageSize; the address
 * is the nearest one's. The answer comes on the main looper, as the real one's comes later.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Turns points into addresses and nearby places. */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option.location == null) {
            return false;
        }
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PoiSearch.places()) {
            if (place.location != null && metres(option.location, place.location) <= option.radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> metres(option.location, place.location)));
        found = new ArrayList<>(found.subList(0, Math.min(found.size(), option.pageSize)));
        // The address here is the nearest listed place's address, or null when no place lies
        // within the radius. Baidu's answer gives the street address of the point itself.
        String address = found.isEmpty() ? null : found.get(0).address;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address, found);
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** Great-circle distance in metres. */
    static double metres(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
