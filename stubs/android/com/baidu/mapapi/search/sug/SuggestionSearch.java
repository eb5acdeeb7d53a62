/*
 * Stand-in for SuggestionSearch of the Baidu map search SDK, which no package registry serves.
 * The real one asks Baidu's servers; this stand-in suggests the places the stand-in PoiSearch has
 * been given whose name contains the keyword, in the city asked for (any city when none is given).
 * The answer comes on the main looper.
 */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;

/** Suggests places for a typed keyword. */
public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option.keyword == null || option.keyword.isEmpty()) {
            return false;
        }
        SuggestionResult result = new SuggestionResult();
        for (PoiInfo place : PoiSearch.places()) {
            if (place.name != null && place.name.contains(option.keyword)
                    && (option.city == null || option.city.isEmpty() || option.city.equals(place.city))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                // District holds the place's address in this stub, whereas Baidu's SuggestionInfo
                // district is a district name.
                info.district = place.address;
                info.pt = place.location;
                result.getAllSuggestions().add(info);
            }
        }
        handler.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
