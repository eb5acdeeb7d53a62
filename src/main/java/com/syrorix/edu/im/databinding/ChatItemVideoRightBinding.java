/*
 * Declares the binding type for a sent video row. It has the same five views as the received row,
 * fixed by the constructor, and keeps the current VideoChatItemViewModel in mVideoChatItemVM.
 * setVideoChatItemVM assigns that field and getVideoChatItemVM returns it as is.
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
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.VideoChatItemViewModel;

/**
 * Binding for a sent video message (layout chat_item_video_right): time, avatar, sender and the thumbnail sized to the screen (a tap fetches or plays the video).
 */
public abstract class ChatItemVideoRightBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTimestamp;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvLabel;
  @NonNull
  public final ImageView ivThumbnail;
  @NonNull
  public final ProgressBar pbTransfer;

  /**
   * Null before the first setVideoChatItemVM call; getVideoChatItemVM then returns null too.
   */
  @Bindable
  protected VideoChatItemViewModel mVideoChatItemVM;

  protected ChatItemVideoRightBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTimestamp, ImageView ivAvatar, TextView tvLabel, ImageView ivThumbnail, ProgressBar pbTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimestamp = tvTimestamp;
    this.ivAvatar = ivAvatar;
    this.tvLabel = tvLabel;
    this.ivThumbnail = ivThumbnail;
    this.pbTransfer = pbTransfer;
  }

  /**
   * The implementation registers the view model for change events, marks bit 0x1 dirty and
   * requests a rebind.
   */
  public abstract void setVideoChatItemVM(@Nullable VideoChatItemViewModel videoChatItemVM);

  @Nullable
  public VideoChatItemViewModel getVideoChatItemVM() {
    return mVideoChatItemVM;
  }
}
