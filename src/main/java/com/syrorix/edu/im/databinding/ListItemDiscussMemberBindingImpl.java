/*
 * Binds a DiscussProfileViewModel.Member to the member row. The setter stores the member, sets
 * dirty bit 0x1, notifies listeners of the variable id and requests a rebind. executeBindings
 * loads the avatar and writes the name when 0x1 or the full-rebind bit 0x2 is set. The flag word
 * is the only state that the setter, onFieldChange and executeBindings share, and every access to
 * it happens under the instance lock.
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
import com.syrorix.edu.im.ui.viewmodel.DiscussProfileViewModel.Member;
import unnamed.ChatBindingAdapters;

/**
 * Binds Member to list_item_discuss_member. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ListItemDiscussMemberBindingImpl extends ListItemDiscussMemberBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] ivAvatar, [2] tvName
    public long mDirtyFlags = -1L;

    public ListItemDiscussMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped: the root, the avatar and the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemDiscussMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field, slot 0, which is the slot onFieldChange responds to.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2 alone. executeBindings still redraws because it tests
            // against 0x3.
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
        // Any variable id other than the member's is reported as unhandled and leaves the binding
        // unchanged.
        if (cn.com.syrorix.edu.parent.BR.discussMemberItemVM == variableId) {
            setDiscussMemberItemVM((Member) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDiscussMemberItemVM(@Nullable Member discussMemberItemVM) {
        // a plain object: nothing to observe
        this.mDiscussMemberItemVM = discussMemberItemVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so listeners of this variable id learn of the new
        // member.
        notifyPropertyChanged(cn.com.syrorix.edu.parent.BR.discussMemberItemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in slot 0 sets 0x1 and returns true so that a rebind is scheduled. Other slots
        // return false.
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
        // Taking and clearing the flags together means a change marked during this pass sets the
        // bits again and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Member viewModel = mDiscussMemberItemVM;
        if ((dirtyFlags & 0x2L) != 0) {
        }
        // Example: flags of 0x1 after a setter call give 0x1 & 0x3 = 0x1, so the avatar and name
        // are rewritten. With a null member, both views keep what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            ChatBindingAdapters.loadAvatar(this.ivAvatar, viewModel.getAvatar(), true);
            TextViewBindingAdapter.setText(this.tvName, viewModel.getName());
        }
    }
}
