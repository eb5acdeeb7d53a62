/*
 * Declares the binding type for a text row sent by the user. It exposes the bubble, avatar and
 * timestamp views set by the constructor, and keeps in mViewModel the BaseChatItemViewModel that
 * bindViewModel assigns.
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
 * Binding for a text message sent by the user: the bubble, the send status and the receipt line.
 */
public abstract class ChatItemTextRightBinding extends ViewDataBinding {
  @NonNull
  public final BubbleTextView itemRight;

  @NonNull
  public final ImageView ivAvatarRight;

  @NonNull
  public final TextView textTimestamp;

  /**
   * Null until bindViewModel runs; implementations read it while binding.
   */
  @Bindable
  protected BaseChatItemViewModel mViewModel;

  protected ChatItemTextRightBinding(Object _bindingComponent, View _root, int _localFieldCount, BubbleTextView itemRight, ImageView ivAvatarRight, TextView textTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRight = itemRight;
    this.ivAvatarRight = ivAvatarRight;
    this.textTimestamp = textTimestamp;
  }

  /**
   * Accepts the base view model type, so any subclass can be bound; null is allowed.
   */
  public abstract void bindViewModel(@Nullable BaseChatItemViewModel viewModel);
}
