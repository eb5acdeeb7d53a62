/*
 * Has no view fields or variables of its own; the constructor only forwards the component, root
 * and local-field count to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the loading row at the top of a chat (layout chat_item_loading). It binds no values
 * yet: the screens that show it fill it in.
 */
public abstract class ChatItemLoadingBinding extends ViewDataBinding {
  protected ChatItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
