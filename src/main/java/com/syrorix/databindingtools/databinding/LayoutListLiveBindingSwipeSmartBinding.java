/*
 * Declares the views and variables of the live list wrapped in a SmartRefreshLayout. The refresh
 * layout, the container, the empty view's action text and the RecyclerView are fixed when the
 * binding is built, while the view model and the floating view are set through the two abstract
 * setters.
 */
package com.syrorix.databindingtools.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrorix.databindingtools.LiveListViewModel;

/**
 * Binding for the live list inside a pull-to-refresh layout. The view model drives the refresh
 * state and receives the refresh; a floating button, when given, hides while the list scrolls down.
 */
public abstract class LayoutListLiveBindingSwipeSmartBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LiveListViewModel mViewModel;

  /**
   * Changed only through setFabView, and held for the implementation to bind.
   */
  @Bindable
  protected View mFabView;

  /**
   * The subclass supplies its local field count and the four views, which stay fixed for the
   * binding's life.
   */
  protected LayoutListLiveBindingSwipeSmartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, FrameLayout container, TextView actionText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable LiveListViewModel viewModel);

  public abstract void setFabView(@Nullable View fabView);
}
