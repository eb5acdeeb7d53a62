package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a received task message (layout chat_item_task_left). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ChatItemTaskLeftBinding extends ViewDataBinding {
  protected ChatItemTaskLeftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
