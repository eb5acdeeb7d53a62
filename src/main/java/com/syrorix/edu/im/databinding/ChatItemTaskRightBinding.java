/*
 * Declares the binding type for a task row sent by the user. The bubble, avatar and timestamp
 * views are set once by the constructor. The current TaskChatItemViewModel is kept in mViewModel
 * for implementations to fill through bindViewModel and read while binding.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

/**
 * Binding for a task message sent by the user: the task card, its sender include, the send
 * status and the receipt line.
 */
public abstract class ChatItemTaskRightBinding extends ViewDataBinding {
  @NonNull
  public final BubbleFrameLayout itemRight;

  @NonNull
  public final ImageView ivAvatarRight;

  @NonNull
  public final TextView textTimestamp;

  @Bindable
  protected TaskChatItemViewModel mViewModel;

  protected ChatItemTaskRightBinding(Object _bindingComponent, View _root, int _localFieldCount, BubbleFrameLayout itemRight, ImageView ivAvatarRight, TextView textTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRight = itemRight;
    this.ivAvatarRight = ivAvatarRight;
    this.textTimestamp = textTimestamp;
  }

  /**
   * Implementations store the argument and request a rebind, as the left-side implementation does.
   */
  public abstract void bindViewModel(@Nullable TaskChatItemViewModel viewModel);
}
