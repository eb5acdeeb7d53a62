/*
 * Abstract base of this layout's binding, with no fields, variables or methods of its own beyond a
 * constructor that hands every argument to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a received picture message (layout chat_item_pic_left). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ChatItemPicLeftBinding extends ViewDataBinding {
  protected ChatItemPicLeftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
