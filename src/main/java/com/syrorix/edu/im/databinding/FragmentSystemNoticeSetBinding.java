package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the system notice settings page (layout fragment_system_notice_set). It binds no
 * values yet: the screens that show it fill it in.
 */
public abstract class FragmentSystemNoticeSetBinding extends ViewDataBinding {
  protected FragmentSystemNoticeSetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
