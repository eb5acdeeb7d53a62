/*
 * Holds the views of a message's read-receipt page and the ReceiptMessageViewModel bound to them,
 * while the concrete subclass does the filling. The constructor only stores the view references it
 * is handed, already found in the inflated layout. The abstract setter is where a subclass
 * registers for the model's changes and schedules a rebind.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.syrorix.edu.im.ui.chat.receipt.ReceiptMessageViewModel;

/**
 * Binding for the read-receipt page of a message (layout fragment_chat_receipt_message): the sender and the message above the read and unread tabs.
 */
public abstract class FragmentChatReceiptMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSender;
  @NonNull
  public final TextView tvSenderName;
  @NonNull
  public final TextView tvSummary;
  @NonNull
  public final TextView tvTime;
  /**
   * The tab bar and pager are only stored here; no binding step in this package writes to them.
   */
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;

  /**
   * Only the subclass setter writes this field, so it stays null until a model is set; the getter
   * below returns it as is.
   */
  @Bindable
  protected ReceiptMessageViewModel mReceiptMessageViewModel;

  protected FragmentChatReceiptMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSender, TextView tvSenderName, TextView tvSummary, TextView tvTime, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSender = ivSender;
    this.tvSenderName = tvSenderName;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setReceiptMessageViewModel(@Nullable ReceiptMessageViewModel receiptMessageViewModel);

  @Nullable
  public ReceiptMessageViewModel getReceiptMessageViewModel() {
    return mReceiptMessageViewModel;
  }
}
