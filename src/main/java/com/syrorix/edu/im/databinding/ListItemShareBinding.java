/*
 * Base type of the share-target row binding; it holds no views or variables and only hands the
 * binding component, root view and observed-field count to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one share target (layout list_item_share). It binds no values yet: the screens that
 * show it fill it in.
 */
public abstract class ListItemShareBinding extends ViewDataBinding {
  protected ListItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
