/*
 * Base type for the place picker row binding. It holds the name, address and check-mark views
 * passed in by its subclass, together with the current PoiInfoViewModel. The subclass setter
 * registers and stores the model, and the getter returns it.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel;

/**
 * Binding for one place of the location picker (layout list_item_poi_info): its name, its address and a check mark on the picked one; a tap picks it.
 */
public abstract class ListItemPoiInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPoiName;
  @NonNull
  public final TextView tvPoiAddress;
  @NonNull
  public final ImageView ivPoiChecked;

  /**
   * Null until a setter call. The subclass reads this field on each bind pass, and the root's tap
   * listener is created from it.
   */
  @Bindable
  protected PoiInfoViewModel mPoiInfoModel;

  /**
   * The views arrive in slot order from the subclass constructor: name, address, check mark.
   */
  protected ListItemPoiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvPoiName, TextView tvPoiAddress, ImageView ivPoiChecked) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPoiName = tvPoiName;
    this.tvPoiAddress = tvPoiAddress;
    this.ivPoiChecked = ivPoiChecked;
  }

  /**
   * Implemented by the subclass. It registers the model for change tracking, marks it dirty and
   * requests a rebind.
   */
  public abstract void setPoiInfoModel(@Nullable PoiInfoViewModel poiInfoModel);

  @Nullable
  public PoiInfoViewModel getPoiInfoModel() {
    return mPoiInfoModel;
  }
}
