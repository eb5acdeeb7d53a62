/*
 * Abstract binding for the dashboard notice card, whose views come from a merge layout and so have
 * no single wrapping root. It holds the card, the two TextSwitchers and the
 * DashboardNoticeViewModel last set. The subclass looks up the views, passes them to this
 * constructor and implements setViewModel, which stores the model here.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel;

/**
 * Binding for the notice card of the dashboard (layout layout_dashboard_notice, a merge layout):
 * the card, and the switchers that roll in the latest push message's title and text.
 */
public abstract class LayoutDashboardNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noticeCard;

  @NonNull
  public final TextSwitcher titleSwitcher;

  @NonNull
  public final TextSwitcher contentSwitcher;

  /**
   * Public and null until setViewModel runs; the subclass reads it on every bind.
   */
  @Bindable
  public DashboardNoticeViewModel mViewModel;

  protected LayoutDashboardNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noticeCard, TextSwitcher titleSwitcher, TextSwitcher contentSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeCard = noticeCard;
    this.titleSwitcher = titleSwitcher;
    this.contentSwitcher = contentSwitcher;
  }

  public abstract void setViewModel(@Nullable DashboardNoticeViewModel viewModel);
}
