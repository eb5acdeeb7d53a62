package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one letter of the letter index (layout list_item_letter). It binds no values yet: the
 * screens that show it fill it in.
 */
public abstract class ListItemLetterBinding extends ViewDataBinding {
  protected ListItemLetterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
