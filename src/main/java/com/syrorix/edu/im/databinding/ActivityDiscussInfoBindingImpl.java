/*
 * Fills the discussion info views from DiscussProfileViewModel. Setting the model, or any change
 * the model reports, sets bit 0x1 and requests a rebind. executeBindings clears the bits and,
 * while a model is set, rewrites the name, kind and member-count texts and binds the member list.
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
import androidx.recyclerview.widget.RecyclerView;
import com.syrorix.edu.im.ui.viewmodel.DiscussProfileViewModel;
import unnamed.BindingAdapters;
import unnamed.ConstantTable;

/**
 * Binds DiscussProfileViewModel to activity_discuss_info. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ActivityDiscussInfoBindingImpl extends ActivityDiscussInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] tvName, [2] tvType, [3] tvMemberCount, [4] rvMembers
    public long mDirtyFlags = -1L;

    public ActivityDiscussInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and four bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDiscussInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[4]
            );
        // Clears the binding tags of all five views, the root included; every slot is expected to
        // hold a view.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x2 passes the 0x3 test in executeBindings.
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
        // Any other id returns false.
        if (ConstantTable.discussProfileViewModel == variableId) {
            setDiscussProfileViewModel((DiscussProfileViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDiscussProfileViewModel(@Nullable DiscussProfileViewModel discussProfileViewModel) {
        // Observation moves to the new model; a null model drops it.
        updateRegistration(0, discussProfileViewModel);
        this.mDiscussProfileViewModel = discussProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.discussProfileViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // The changed field id is not checked, so any property change rewrites every text and
            // rebinds the list.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscussProfileViewModel viewModel = mDiscussProfileViewModel;
        // A full rebind has nothing of its own to bind; that bit is already part of the 0x3 test
        // below.
        if ((dirtyFlags & 0x2L) != 0) {
        }
        // With no model nothing is written, so the views keep what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.tvName, viewModel.getName());
            TextViewBindingAdapter.setText(this.tvType, viewModel.getTypeLabel());
            TextViewBindingAdapter.setText(this.tvMemberCount, viewModel.getMemberCountText());
            // A four-column grid is created only when the recycler has no manager, so a manager
            // from an earlier pass or set elsewhere is kept.
            if (this.rvMembers.getLayoutManager() == null) {
                this.rvMembers.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(this.rvMembers.getContext(), 4));
            };
            // The list is bound after a manager exists.
            BindingAdapters.bindList(this.rvMembers, viewModel.getMemberList());
        }
    }
}
