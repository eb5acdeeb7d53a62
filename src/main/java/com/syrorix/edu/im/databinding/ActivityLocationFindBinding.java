/*
 * Declares the views shared by both location picker layouts and the bound LocationFindViewModel,
 * so either implementation can be used through one type.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.mapapi.map.MapView;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;

/**
 * Binding for the location picker (layouts activity_location_find and activity_location_amap_find): the map with its centre marker and locate button, and the places around the centre.
 */
public abstract class ActivityLocationFindBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;
  @NonNull
  public final ImageView centerMarker;
  /**
   * Typed as View, so the layout may use any kind of view for the button.
   */
  @NonNull
  public final View locateButton;
  @NonNull
  public final RecyclerView rvPoi;

  /**
   * Written by the implementation's setViewModel, which also registers for the model's changes.
   */
  @Bindable
  protected LocationFindViewModel mViewModel;

  protected ActivityLocationFindBinding(Object _bindingComponent, View _root, int _localFieldCount, MapView mapView, ImageView centerMarker, View locateButton, RecyclerView rvPoi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.centerMarker = centerMarker;
    this.locateButton = locateButton;
    this.rvPoi = rvPoi;
  }

  /**
   * Each implementation stores the model, registers it for observation and requests a rebind.
   */
  public abstract void setViewModel(@Nullable LocationFindViewModel viewModel);

  @Nullable
  public LocationFindViewModel getViewModel() {
    return mViewModel;
  }
}
