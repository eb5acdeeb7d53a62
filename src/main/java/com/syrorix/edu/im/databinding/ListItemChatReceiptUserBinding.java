/*
 * Abstract binding for one user row of a read-receipt list that holds the avatar and name views
 * and the ReceiptUserItemViewModel last set. The constructor only stores the views that the
 * subclass looks up. The subclass's setter stores the model in mReceiptUserItemViewModel, which
 * the getter returns.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.syrorix.edu.im.ui.chat.receipt.ReceiptUserItemViewModel;

/**
 * Binding for one user of a read-receipt list (layout list_item_chat_receipt_user): avatar and name; a tap opens the profile.
 */
public abstract class ListItemChatReceiptUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvName;

  @Bindable
  protected ReceiptUserItemViewModel mReceiptUserItemViewModel;

  protected ListItemChatReceiptUserBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  public abstract void setReceiptUserItemViewModel(@Nullable ReceiptUserItemViewModel receiptUserItemViewModel);

  @Nullable
  public ReceiptUserItemViewModel getReceiptUserItemViewModel() {
    return mReceiptUserItemViewModel;
  }
}
