package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one discussion group (layout list_item_discuss). It binds no values yet: the screens
 * that show it fill it in.
 */
public abstract class ListItemDiscussBinding extends ViewDataBinding {
  protected ListItemDiscussBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
