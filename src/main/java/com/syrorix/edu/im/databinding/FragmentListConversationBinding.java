/*
 * The constructor hands its binding component, root view and count of observed fields straight to
 * ViewDataBinding, and the class adds no views or variables of its own.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the conversation list (layout fragment_list_conversation). It binds no values yet:
 * the screens that show it fill it in.
 */
public abstract class FragmentListConversationBinding extends ViewDataBinding {
  protected FragmentListConversationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
