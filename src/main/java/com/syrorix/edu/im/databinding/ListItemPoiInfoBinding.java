package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one place of a location search (layout list_item_poi_info). It binds no values yet:
 * the screens that show it fill it in.
 */
public abstract class ListItemPoiInfoBinding extends ViewDataBinding {
  protected ListItemPoiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
