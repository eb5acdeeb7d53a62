/*
 * Base type for the friend request row binding. It has no views or variables and simply forwards
 * its constructor arguments to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one friend request (layout list_item_friend_request). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ListItemFriendRequestBinding extends ViewDataBinding {
  protected ListItemFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
