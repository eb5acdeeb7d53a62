/*
 * Declares the bindable chat item view model for the send status views. The subclass's setVm
 * stores it and requests a rebind.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

/**
 * Binding for the send status beside a sent message (layout chat_view_status_right): a progress
 * while it is sent, a mark when sending failed.
 */
public abstract class ChatViewStatusRightBinding extends ViewDataBinding {
  /**
   * Not observed: a state change shows only after setVm or invalidateAll runs again.
   */
  @Bindable
  protected BaseChatItemViewModel mVm;

  protected ChatViewStatusRightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable BaseChatItemViewModel vm);
}
