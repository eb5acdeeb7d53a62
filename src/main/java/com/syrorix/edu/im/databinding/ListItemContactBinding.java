/*
 * Base type for the contact row binding. It holds no views or variables and only passes its
 * constructor arguments on to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one contact (layout list_item_contact). It binds no values yet: the screens that show
 * it fill it in.
 */
public abstract class ListItemContactBinding extends ViewDataBinding {
  protected ListItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
