package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one class of a user profile (layout list_item_user_class). It binds no values yet:
 * the screens that show it fill it in.
 */
public abstract class ListItemUserClassBinding extends ViewDataBinding {
  protected ListItemUserClassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
