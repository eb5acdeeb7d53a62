/*
 * Declares the views and the notice model that a system-notice row binding works with. The
 * implementation passes the five mapped views to the constructor, and setViewModel, left abstract
 * here, stores the model in mViewModel, which getViewModel reads back.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.notice.viewmodel.NoticeItemViewModel;

/**
 * Binding for one system notice (layout list_item_system_notice): the type's icon, the title with
 * an unread dot and the time, and the content.
 */
public abstract class ListItemSystemNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final View unreadView;
  @NonNull
  public final TextView timeView;
  @NonNull
  public final TextView contentView;
  /**
   * Null until setViewModel runs; the click listeners and each rebind read it at the moment they
   * run.
   */
  @Bindable
  protected NoticeItemViewModel mViewModel;

  protected ListItemSystemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
      TextView titleView, View unreadView, TextView timeView, TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.unreadView = unreadView;
    this.timeView = timeView;
    this.contentView = contentView;
  }

  /**
   * The shown implementation stores the model, registers it for change events, marks it dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable NoticeItemViewModel viewModel);

  @Nullable
  public NoticeItemViewModel getViewModel() {
    return mViewModel;
  }
}
