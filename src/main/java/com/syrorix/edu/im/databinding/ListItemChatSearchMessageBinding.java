/*
 * Abstract binding for one message row of the chat search that holds the avatar, sender, content
 * and time views, and the BaseChatItemViewModel last set. The constructor only stores the four
 * views that the subclass looks up. The subclass's setter stores the model in mBaseChatItemVM,
 * which the getter returns and executeBindings reads.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

/**
 * Binding for one message found by a chat search (layout list_item_chat_search_message): the sender, the text and its time.
 */
public abstract class ListItemChatSearchMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvSender;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvTime;

  /**
   * Null until the setter runs; while it is null the subclass writes nothing to the views.
   */
  @Bindable
  protected BaseChatItemViewModel mBaseChatItemVM;

  protected ListItemChatSearchMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvSender, TextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvSender = tvSender;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  public abstract void setBaseChatItemVM(@Nullable BaseChatItemViewModel baseChatItemVM);

  @Nullable
  public BaseChatItemViewModel getBaseChatItemVM() {
    return mBaseChatItemVM;
  }
}
