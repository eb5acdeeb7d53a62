package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for one user of a read-receipt list (layout list_item_chat_receipt_user). It binds no
 * values yet: the screens that show it fill it in.
 */
public abstract class ListItemChatReceiptUserBinding extends ViewDataBinding {
  protected ListItemChatReceiptUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
