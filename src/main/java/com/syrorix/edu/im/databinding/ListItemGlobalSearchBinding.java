/*
 * Base type for the global search result row binding. It holds no views or variables and only
 * hands its constructor arguments to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one result of the global search (layout list_item_global_search). It binds no values
 * yet: the screens that show it fill it in.
 */
public abstract class ListItemGlobalSearchBinding extends ViewDataBinding {
  protected ListItemGlobalSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
