/*
 * Abstract binding type holding nothing but a protected constructor that forwards the binding
 * component, root and local field count to ViewDataBinding unchanged.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a sent picture message (layout chat_item_pic_right). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ChatItemPicRightBinding extends ViewDataBinding {
  protected ChatItemPicRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
