/*
 * Keeps one read-receipt row in step with its ReceiptUserItemViewModel. The setter registers the
 * model as local field 0 and marks bit 0x1. executeBindings reloads the avatar and name whenever
 * either bit is set. It installs the two click listeners only on the full rebind that the
 * constructor requests through invalidateAll.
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
import com.syrorix.edu.im.ui.chat.receipt.ReceiptUserItemViewModel;
import unnamed.ChatBindingAdapters;
import unnamed.ConstantTable;

/**
 * Binds ReceiptUserItemViewModel to list_item_chat_receipt_user. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ListItemChatReceiptUserBindingImpl extends ListItemChatReceiptUserBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] ivAvatar, [2] tvName
    public long mDirtyFlags = -1L;

    public ListItemChatReceiptUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must match the highest index the constructor casts, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemChatReceiptUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tag of every mapped view, root included, before setRootTag links the root to
        // this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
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
        if (ConstantTable.receiptUserItemViewModel == variableId) {
            setReceiptUserItemViewModel((ReceiptUserItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReceiptUserItemViewModel(@Nullable ReceiptUserItemViewModel receiptUserItemViewModel) {
        // Registration comes first so that property changes of the new model reach onFieldChange;
        // a null model drops the old registration.
        updateRegistration(0, receiptUserItemViewModel);
        this.mReceiptUserItemViewModel = receiptUserItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.receiptUserItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every fieldId of the model marks 0x1, so a change to any property reloads both the
        // avatar and the name.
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
        // Read and cleared under the lock, so a change that arrives during the writes sets a new
        // bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptUserItemViewModel viewModel = mReceiptUserItemViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // Both listeners read the current model at tap time, so they keep working across model
            // swaps and do nothing when it is null. A tap on either the avatar or the name opens
            // the same profile.
            this.ivAvatar.setOnClickListener(v -> {
                ReceiptUserItemViewModel vm = mReceiptUserItemViewModel;
                if (vm != null) {
                    vm.openUserInfo(v);
                }
            });
            this.tvName.setOnClickListener(v -> {
                ReceiptUserItemViewModel vm = mReceiptUserItemViewModel;
                if (vm != null) {
                    vm.openUserInfo(v);
                }
            });
        }
        // With a null model nothing is written, so the views keep the last user's avatar and name.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            ChatBindingAdapters.loadAvatar(this.ivAvatar, viewModel.getUserProfile(), true);
            TextViewBindingAdapter.setText(this.tvName, viewModel.getDisplayName());
        }
    }
}
