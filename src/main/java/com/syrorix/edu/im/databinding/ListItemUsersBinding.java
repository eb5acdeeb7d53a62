/*
 * Base type of the user row binding; it has no views or variables and only forwards the binding
 * component, root view and observed-field count to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one user (layout list_item_users). It binds no values yet: the screens that show it
 * fill it in.
 */
public abstract class ListItemUsersBinding extends ViewDataBinding {
  protected ListItemUsersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
