/*
 * Holds the POI rows of the location picker. Both setters announce a change with
 * ConstantTable._all, and the bound list is handed a fresh copy of the rows each time.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.parent.BR;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConstantTable;
import unnamed.ListChange;

/**
 * The places of the location picker: the list of POI rows below the map (the first one is the
 * picked place until the user checks another).
 */
public class LocationFindViewModel extends ViewModelObservable {
    public final List<PoiInfoViewModel> poiList = new ArrayList<>();

    public LocationFindViewModel(@NonNull Application application) {
        super(application);
    }

    public void setPoiList(List<PoiInfoViewModel> list) {
        // Replaces the rows rather than appending: the old ones are dropped first.
        poiList.clear();
        poiList.addAll(list);
        notifyPropertyChanged(ConstantTable._all);
    }

    public void clearPoiList() {
        poiList.clear();
        notifyPropertyChanged(ConstantTable._all);
    }

    @Bindable
    public ListChange getPoiItems() {
        // The copy keeps the list already handed out apart from later changes to poiList. No click
        // listener is passed.
        return new ListChange(new ArrayList<>(poiList), R.layout.list_item_poi_info, BR.poiInfoModel, null, null, null, null);
    }
}
