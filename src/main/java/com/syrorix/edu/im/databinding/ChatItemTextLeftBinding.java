/*
 * Declares the binding type for a received text row. The bubble text view, avatar and timestamp
 * are fixed at construction, and mViewModel holds the current BaseChatItemViewModel, which
 * implementations assign through bindViewModel.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

/**
 * Binding for a text message from the other side: avatar, name, time label and the bubble.
 */
public abstract class ChatItemTextLeftBinding extends ViewDataBinding {
  @NonNull
  public final BubbleTextView itemLeft;

  @NonNull
  public final ImageView ivAvatarLeft;

  @NonNull
  public final TextView textTimestamp;

  /**
   * Null until bindViewModel is first called.
   */
  @Bindable
  protected BaseChatItemViewModel mViewModel;

  protected ChatItemTextLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, BubbleTextView itemLeft, ImageView ivAvatarLeft, TextView textTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLeft = itemLeft;
    this.ivAvatarLeft = ivAvatarLeft;
    this.textTimestamp = textTimestamp;
  }

  /**
   * Typed as BaseChatItemViewModel, so any subclass of it can be bound to this row.
   */
  public abstract void bindViewModel(@Nullable BaseChatItemViewModel viewModel);
}
