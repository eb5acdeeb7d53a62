/*
 * Declares no view fields or variables; its constructor passes the component, root view and
 * local-field count straight to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a sent file message (layout chat_item_file_right). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ChatItemFileRightBinding extends ViewDataBinding {
  protected ChatItemFileRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
