/*
 * Fills the read-receipt page from a ReceiptMessageViewModel: the sender avatar through
 * ChatBindingAdapters.loadAvatar, then the name, summary and time texts. Setting the model, or a
 * change the observed model reports, sets dirty bits and schedules a rebind. executeBindings later
 * takes and clears those bits under the lock and copies the model's values into the views.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.syrorix.edu.im.ui.chat.receipt.ReceiptMessageViewModel;
import unnamed.ChatBindingAdapters;
import unnamed.ConstantTable;

/**
 * Binds ReceiptMessageViewModel to fragment_chat_receipt_message. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class FragmentChatReceiptMessageBindingImpl extends FragmentChatReceiptMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] ivSender, [2] tvSenderName, [3] tvSummary, [4] tvTime, [5] tabLayout, [6] viewPager
    public long mDirtyFlags = -1L;

    public FragmentChatReceiptMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root and the six views, in the order the comment above lists them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentChatReceiptMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, number 0, which is the view model observed through updateRegistration.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TabLayout) bindings[5]
            , (ViewPager) bindings[6]
            );
        // Clears the tags that mapBindings used to find each view, root included; setRootTag then
        // marks the root with this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because the full-rebind bit already covers a pending 0x1.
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
        // Any other id returns false, so a caller setting variables by id learns this layout has
        // no such variable.
        if (ConstantTable.receiptMessageViewModel == variableId) {
            setReceiptMessageViewModel((ReceiptMessageViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReceiptMessageViewModel(@Nullable ReceiptMessageViewModel receiptMessageViewModel) {
        // Registers before the field is stored, so the old model's listener is dropped and the new
        // one is observed; a null model is just unregistered.
        updateRegistration(0, receiptMessageViewModel);
        this.mReceiptMessageViewModel = receiptMessageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.receiptMessageViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists, so any reported property of the model marks 0x1, and returning true
        // makes the library schedule the rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the same lock, so a change that arrives while
            // binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptMessageViewModel viewModel = mReceiptMessageViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
        }
        // Example: after setReceiptMessageViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero,
        // so all four views are rewritten. With a null model nothing is written and the views keep
        // their last values.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            ChatBindingAdapters.loadAvatar(this.ivSender, viewModel.getUserProfile(), true);
            TextViewBindingAdapter.setText(this.tvSenderName, viewModel.getDisplayName());
            TextViewBindingAdapter.setText(this.tvSummary, viewModel.getSummary());
            TextViewBindingAdapter.setText(this.tvTime, viewModel.getTimeText());
        }
    }
}
