/*
 * The constructor passes its binding component, root view and observed-field count on to
 * ViewDataBinding unchanged, and the class adds no views or variables of its own.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one picture of an IM picture grid (layout grid_item_picture). It binds no values yet:
 * the screens that show it fill it in.
 */
public abstract class GridItemPictureBinding extends ViewDataBinding {
  protected GridItemPictureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
