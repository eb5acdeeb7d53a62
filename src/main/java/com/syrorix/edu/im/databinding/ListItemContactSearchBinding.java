/*
 * Base type for the contact search row binding. It declares no views or variables and forwards its
 * constructor arguments to ViewDataBinding unchanged.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one contact found by a search (layout list_item_contact_search). It binds no values
 * yet: the screens that show it fill it in.
 */
public abstract class ListItemContactSearchBinding extends ViewDataBinding {
  protected ListItemContactSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
