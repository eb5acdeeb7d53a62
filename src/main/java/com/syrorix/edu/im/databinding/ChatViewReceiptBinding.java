/*
 * Declares the bindable receipt of a receipt line. The subclass implements setReceipt and binds
 * the views from it; this type offers no getter.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

/**
 * Binding for the read-receipt line under a sent message (layout chat_view_receipt): how many
 * receivers have read it and how many have not.
 */
public abstract class ChatViewReceiptBinding extends ViewDataBinding {
  /**
   * A plain field that is not observed: the view updates only when setReceipt is called again.
   */
  @Bindable
  protected BaseChatItemViewModel.Receipt mReceipt;

  protected ChatViewReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setReceipt(@Nullable BaseChatItemViewModel.Receipt receipt);
}
