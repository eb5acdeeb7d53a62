package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel;

/**
 * Binding for one system notice (layout list_item_system_notice). It holds the viewModel its host
 * sets; no view shows it yet.
 */
public abstract class ListItemSystemNoticeBinding extends ViewDataBinding {
  @Bindable
  protected NoticeItemViewModel mViewModel;

  protected ListItemSystemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NoticeItemViewModel viewModel);
}
