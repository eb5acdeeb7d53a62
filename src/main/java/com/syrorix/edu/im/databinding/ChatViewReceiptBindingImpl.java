/*
 * Shows or hides a receipt line and writes its read and unread counts. The receipt is held as a
 * plain value and is not observed, so a change to its counts shows nothing until setReceipt is
 * called again. Each call marks the binding dirty and requests a rebind, and executeBindings then
 * rebuilds both views from the current receipt.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

import unnamed.ConstantTable;

/**
 * Binding of the chat_view_receipt layout: [1] how many receivers have read the message and how
 * many have not; hidden for a message without receipt. Dirty bits 0x1 receipt, 0x2 full rebind.
 */
public class ChatViewReceiptBindingImpl extends ChatViewReceiptBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final View mboundView0;
    @NonNull
    public final TextView mboundView1;

    public ChatViewReceiptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: [0] is the root and [1] is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChatViewReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields. Nothing is registered for change callbacks, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        this.mboundView0 = (View) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (ConstantTable.receipt == variableId) {
            setReceipt((BaseChatItemViewModel.Receipt) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReceipt(@Nullable BaseChatItemViewModel.Receipt receipt) {
        this.mReceipt = receipt;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.receipt);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are cleared without being read, so every pass redraws both views in full.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        BaseChatItemViewModel.Receipt receipt = mReceipt;
        // mboundView0 is the root, so a null receipt hides the whole line and skips the text.
        this.mboundView0.setVisibility(receipt == null ? View.GONE : View.VISIBLE);
        if (receipt != null) {
            // With readCount 3 and unreadCount 2, the text is the im_has_read string, a space, 3,
            // two spaces, the im_unread string, a space and 2. The strings come from the view's
            // context, so they follow its resources.
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1.getContext().getString(R.string.im_has_read) + " " + receipt.readCount
                    + "  " + mboundView1.getContext().getString(R.string.im_unread) + " " + receipt.unreadCount);
        }
    }
}
