/*
 * Declares the views and the one variable of the content-high live list layout. The container, the
 * empty view's action text and the RecyclerView are fixed at construction, and the view model is
 * set through setViewModel; unlike the plain live list, there is no floating-button variable.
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

import com.syrorix.databindingtools.LiveListViewModel;

/**
 * Binding for the live list whose height follows its content: the same RecyclerView and empty view
 * as the plain live list, for lists shown inside a dialog or under other content.
 */
public abstract class LayoutListLiveBindingMaxHeightBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LiveListViewModel mViewModel;

  /**
   * The implementation passes one local field, the view model, along with the views mapped from
   * its layout.
   */
  protected LayoutListLiveBindingMaxHeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView actionText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable LiveListViewModel viewModel);
}
