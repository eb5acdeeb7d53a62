package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the discussion-group info screen (layout activity_discuss_info). It binds no values
 * yet: the screens that show it fill it in.
 */
public abstract class ActivityDiscussInfoBinding extends ViewDataBinding {
  protected ActivityDiscussInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
