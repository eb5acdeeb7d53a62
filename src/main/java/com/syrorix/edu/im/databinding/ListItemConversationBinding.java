/*
 * Base type for the conversation row binding. It adds no views or variables to ViewDataBinding and
 * only forwards its constructor arguments.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one conversation (layout list_item_conversation). It binds no values yet: the screens
 * that show it fill it in.
 */
public abstract class ListItemConversationBinding extends ViewDataBinding {
  protected ListItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
