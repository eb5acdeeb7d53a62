package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one member of a discussion group (layout list_item_discuss_member). It binds no
 * values yet: the screens that show it fill it in.
 */
public abstract class ListItemDiscussMemberBinding extends ViewDataBinding {
  protected ListItemDiscussMemberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
