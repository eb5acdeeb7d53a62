/*
 * Base type that holds the six views of the chat settings layout and the current view model. A
 * subclass passes the looked-up views into the constructor, which stores them in final fields, and
 * implements setUserChatInfoVM to record and observe the model.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.ui.viewmodel.UserChatInfoViewModel;

/**
 * Binding for the one-to-one chat settings screen (layout activity_user_chat_info): the user (a tap opens the profile), new-message notice and vibrate switches, search in the chat and starting a discussion.
 */
public abstract class ActivityUserChatInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final Switch swNotice;
  @NonNull
  public final Switch swVibrate;
  @NonNull
  public final TextView tvSearch;
  @NonNull
  public final TextView tvCreateDiscuss;

  /**
   * Set by setUserChatInfoVM in the implementation and read by its listeners and binding pass;
   * null until a model is set.
   */
  @Bindable
  protected UserChatInfoViewModel mUserChatInfoVM;

  protected ActivityUserChatInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvName, Switch swNotice, Switch swVibrate, TextView tvSearch, TextView tvCreateDiscuss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.swNotice = swNotice;
    this.swVibrate = swVibrate;
    this.tvSearch = tvSearch;
    this.tvCreateDiscuss = tvCreateDiscuss;
  }

  /**
   * Implementations must store the model in mUserChatInfoVM and schedule a rebind so that the
   * views follow it.
   */
  public abstract void setUserChatInfoVM(@Nullable UserChatInfoViewModel userChatInfoVM);

  @Nullable
  public UserChatInfoViewModel getUserChatInfoVM() {
    return mUserChatInfoVM;
  }
}
