/*
 * Holds no views or variables beyond the base type; the constructor just forwards the component,
 * root view and local-field count to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a received location message (layout chat_item_location_left). It binds no values yet:
 * the screens that show it fill it in.
 */
public abstract class ChatItemLocationLeftBinding extends ViewDataBinding {
  protected ChatItemLocationLeftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
