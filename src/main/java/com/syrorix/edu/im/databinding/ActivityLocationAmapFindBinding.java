package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the location picker on the map (layout activity_location_amap_find). It binds no
 * values yet: the screens that show it fill it in.
 */
public abstract class ActivityLocationAmapFindBinding extends ViewDataBinding {
  protected ActivityLocationAmapFindBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
