/*
 * Declares the views and variables of the live list layout for the implementation to bind. The
 * container, the empty view's action text and the RecyclerView are fixed at construction, while
 * the view model and the floating button change through the two setters.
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
 * Binding for the live list that many screens include: a RecyclerView fed by a LiveListViewModel,
 * an empty view with an action text, and an optional floating button that hides while the list
 * scrolls down.
 */
public abstract class LayoutListLiveBindingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LiveListViewModel mViewModel;

  /**
   * Set through setFloatingButton; the implementation hands it to the RecyclerView as its cover
   * view.
   */
  @Bindable
  protected View mFloatingButton;

  /**
   * The implementation passes one local field, the view model, along with the views taken from its
   * bindings array.
   */
  protected LayoutListLiveBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView actionText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable LiveListViewModel viewModel);

  public abstract void setFloatingButton(@Nullable View floatingButton);
}
