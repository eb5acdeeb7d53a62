/*
 * Declares the binding type for a received task row. It exposes the bubble, avatar and timestamp
 * views, set once in the constructor, and holds the current TaskChatItemViewModel, which
 * implementations assign through bindViewModel and read while binding.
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
 * Binding for a received task message (layout chat_item_task_left): the sender's name in a
 * discussion, avatar, time and the bubble with the task (layout_task_from); a tap on the bubble
 * opens the task.
 */
public abstract class ChatItemTaskLeftBinding extends ViewDataBinding {
  @NonNull
  public final BubbleFrameLayout itemLeft;
  @NonNull
  public final ImageView ivAvatarLeft;
  @NonNull
  public final TextView textTimestamp;

  /**
   * Null until bindViewModel runs. The implementation's listeners read it at click time, so they
   * see the latest view model.
   */
  @Bindable
  protected TaskChatItemViewModel mViewModel;

  protected ChatItemTaskLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, BubbleFrameLayout itemLeft, ImageView ivAvatarLeft, TextView textTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLeft = itemLeft;
    this.ivAvatarLeft = ivAvatarLeft;
    this.textTimestamp = textTimestamp;
  }

  /**
   * Stores the view model and schedules a rebind. Null is accepted; the views then keep what they
   * last showed.
   */
  public abstract void bindViewModel(@Nullable TaskChatItemViewModel viewModel);
}
