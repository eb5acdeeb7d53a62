package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the friend request screen (layout activity_friend_request). It binds no values yet:
 * the screens that show it fill it in.
 */
public abstract class ActivityFriendRequestBinding extends ViewDataBinding {
  protected ActivityFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
