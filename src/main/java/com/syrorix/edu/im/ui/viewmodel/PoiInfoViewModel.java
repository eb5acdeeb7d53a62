/*
 * Wraps one location row for a selectable list, built from either a Baidu map POI or a search
 * suggestion, plus a checked flag. The display getters read whichever source was given, preferring
 * the POI. A click hands this model to the hosting location activity, which decides what checking
 * it means.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.syrorix.edu.im.ui.LocationAmapFindActivity;
import com.syrorix.edu.im.ui.LocationSearchActivity;

public class PoiInfoViewModel extends BaseObservable {
    public PoiInfo poiInfo;
    public SuggestionResult.SuggestionInfo suggestionInfo;
    public boolean checked;

    /**
     * Only one source is set per constructor; the other field stays null, and the display getters
     * use that to choose.
     */
    public PoiInfoViewModel(PoiInfo poiInfo, boolean checked) {
        this.poiInfo = poiInfo;
        this.checked = checked;
    }

    public PoiInfoViewModel(SuggestionResult.SuggestionInfo suggestionInfo, boolean checked) {
        this.suggestionInfo = suggestionInfo;
        this.checked = checked;
    }

    public void onItemClick(View view) {
        Context context = view.getContext();
        // The host is found by the view's context type; in any other host the click does nothing.
        if (context instanceof LocationAmapFindActivity) {
            ((LocationAmapFindActivity) context).checkedPoiModel(this);
        }else if (context instanceof LocationSearchActivity){
            ((LocationSearchActivity) context).checkedPoiModel(this);
        }
    }

    public String getDisplayName(){
        if (poiInfo != null){
            return poiInfo.getName();
        }else if (suggestionInfo != null){
            return suggestionInfo.getKey();
        }
        // With neither source set, the name is an empty string rather than null.
        return "";
    }

    public String getDisplayAddress(){
        if (poiInfo != null){
            return poiInfo.getAddress();
        }else if (suggestionInfo != null){
            // City and district are joined with no separator, so city "A" and district "B" show as
            // "AB".
            return suggestionInfo.getCity() + suggestionInfo.getDistrict();
        }
        return "";
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public SuggestionResult.SuggestionInfo getSuggestionInfo() {
        return suggestionInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
