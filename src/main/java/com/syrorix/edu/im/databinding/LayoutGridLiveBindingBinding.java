/*
 * Abstract binding for the picture-grid include that holds the container, the RecyclerView and the
 * action text, plus four bindable variables: a title view, a LiveListViewModel, a mode and a
 * ListAdapter. The constructor only stores the views handed over by the subclass, which also
 * implements the four abstract setters that feed these variables.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.databindingtools.LiveListViewModel;

import unnamed.ListAdapter;

/**
 * Binding for the picture-grid list that several detail pages include: a container, the
 * RecyclerView of items and an action text shown when the grid is empty.
 */
public abstract class LayoutGridLiveBindingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView actionText;

  @Bindable
  protected TextView mTitleView;

  @Bindable
  protected LiveListViewModel mViewModel;

  /**
   * A primitive int, so it reads 0 until setMode is called, unlike the other variables, which
   * start null.
   */
  @Bindable
  protected int mMode;

  @Bindable
  protected ListAdapter mItemAdapter;

  protected LayoutGridLiveBindingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, RecyclerView recyclerView, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.actionText = actionText;
  }

  public abstract void setTitleView(@Nullable TextView titleView);

  public abstract void setViewModel(@Nullable LiveListViewModel viewModel);

  public abstract void setMode(int mode);

  public abstract void setItemAdapter(@Nullable ListAdapter itemAdapter);
}
