/*
 * Abstract binding for a task bubble's content that exposes no views, only the
 * TaskChatItemViewModel variable; the subclass implements its setter and holds the bound views.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

/**
 * Binding for the content of a task message's bubble (layout layout_task_from): its icon, title and
 * whom it was forwarded from.
 */
public abstract class LayoutTaskFromBinding extends ViewDataBinding {
  /**
   * Null until setVm runs; the subclass reads it on each bind.
   */
  @Bindable
  protected TaskChatItemViewModel mVm;

  protected LayoutTaskFromBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable TaskChatItemViewModel vm);
}
