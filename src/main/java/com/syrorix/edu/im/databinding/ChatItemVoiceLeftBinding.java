/*
 * Holds the view handles of a voice chat row and the view model bound to it. The concrete subclass
 * hands the looked-up views to the protected constructor and implements the setter, which stores
 * the model, observes it and requests a rebind.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VoiceChatItemViewModel;

/**
 * Binding for a received voice message (layout chat_item_voice_left): time, avatar, sender, the bubble with its length (wider for longer ones; a tap plays it) and the playing mark.
 */
public abstract class ChatItemVoiceLeftBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTimestamp;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvLabel;
  @NonNull
  public final TextView tvVoice;
  @NonNull
  public final ImageView ivPlaying;
  @NonNull
  public final ProgressBar pbTransfer;

  /**
   * Bindable so that the setter can announce the change. It is null until a model is set, and the
   * getter returns it as it is.
   */
  @Bindable
  protected VoiceChatItemViewModel mVoiceChatItemVM;

  /**
   * The argument order must match the subclass's call, which passes tag slots 1 to 6 in this
   * order.
   */
  protected ChatItemVoiceLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTimestamp, ImageView ivAvatar, TextView tvLabel, TextView tvVoice, ImageView ivPlaying, ProgressBar pbTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimestamp = tvTimestamp;
    this.ivAvatar = ivAvatar;
    this.tvLabel = tvLabel;
    this.tvVoice = tvVoice;
    this.ivPlaying = ivPlaying;
    this.pbTransfer = pbTransfer;
  }

  public abstract void setVoiceChatItemVM(@Nullable VoiceChatItemViewModel voiceChatItemVM);

  @Nullable
  public VoiceChatItemViewModel getVoiceChatItemVM() {
    return mVoiceChatItemVM;
  }
}
