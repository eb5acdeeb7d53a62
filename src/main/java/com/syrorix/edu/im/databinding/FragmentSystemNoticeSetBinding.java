/*
 * Holds the notice switch of the system notice settings page and the SystemNoticeSetViewModel
 * bound to it. The constructor stores the switch it receives, and the abstract setter is where the
 * subclass observes the model and schedules a rebind.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel;

/**
 * Binding for the system notice settings page (layout fragment_system_notice_set): the switch
 * that turns the system notices on or off.
 */
public abstract class FragmentSystemNoticeSetBinding extends ViewDataBinding {
  @NonNull
  public final Switch swNotice;

  /**
   * Null until setSystemNoticeSetVM runs; getSystemNoticeSetVM returns it as stored.
   */
  @Bindable
  protected SystemNoticeSetViewModel mSystemNoticeSetVM;

  protected FragmentSystemNoticeSetBinding(Object _bindingComponent, View _root, int _localFieldCount, Switch swNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swNotice = swNotice;
  }

  public abstract void setSystemNoticeSetVM(@Nullable SystemNoticeSetViewModel systemNoticeSetVM);

  @Nullable
  public SystemNoticeSetViewModel getSystemNoticeSetVM() {
    return mSystemNoticeSetVM;
  }
}
