/*
 * Abstract binding type for this layout. It adds no fields, and its constructor forwards the
 * binding component, root view and local field count to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a notice row in a chat (layout chat_item_notice). It binds no values yet: the screens
 * that show it fill it in.
 */
public abstract class ChatItemNoticeBinding extends ViewDataBinding {
  protected ChatItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
