package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one picture of a plain picture grid (layout grid_item_simple_picture). It binds no
 * values yet: the screens that show it fill it in.
 */
public abstract class GridItemSimplePictureBinding extends ViewDataBinding {
  protected GridItemSimplePictureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
