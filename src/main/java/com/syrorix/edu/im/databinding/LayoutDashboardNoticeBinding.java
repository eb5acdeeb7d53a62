package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the notice card of the dashboard (layout layout_dashboard_notice). It binds no values
 * yet: the screens that show it fill it in.
 */
public abstract class LayoutDashboardNoticeBinding extends ViewDataBinding {
  protected LayoutDashboardNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
