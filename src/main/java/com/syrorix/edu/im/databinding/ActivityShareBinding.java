/*
 * Holds no view fields or variables; the constructor only forwards the component, the root and the
 * local-field count to ViewDataBinding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the share screen (layout activity_share). It binds no values yet: the screens that
 * show it fill it in.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
