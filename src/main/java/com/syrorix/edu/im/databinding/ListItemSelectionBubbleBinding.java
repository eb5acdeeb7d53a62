/*
 * Base type of the selection-bubble row binding; it declares no views or variables and only passes
 * the binding component, root view and observed-field count on to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one option of a selection bubble (layout list_item_selection_bubble). It binds no
 * values yet: the screens that show it fill it in.
 */
public abstract class ListItemSelectionBubbleBinding extends ViewDataBinding {
  protected ListItemSelectionBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
