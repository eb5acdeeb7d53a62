/*
 * Keeps the notice switch and the model's notice flag in step both ways. A model change sets a
 * dirty bit and leads executeBindings to write the flag into the switch. A user toggle reaches
 * swNoticeCheckedChangeListener, which writes the new state into the model. The change listeners
 * are attached once, on the first full pass, after the switch has been set from the model.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.syrorix.edu.im.ui.viewmodel.SystemNoticeSetViewModel;

/**
 * Binding of the fragment_system_notice_set layout: the switch shows and sets the view model's
 * notice flag (two-way). Local field 0 is the view model (dirty bits 0x1 view model, 0x2 full
 * rebind).
 */
public class FragmentSystemNoticeSetBindingImpl extends FragmentSystemNoticeSetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views: [0] root, [1] swNotice
    public long mDirtyFlags = -1L;

    /**
     * Writes the switch state back to the model. Ignored while no view model is set.
     */
    public InverseBindingListener swNoticeCheckedChangeListener = new InverseBindingListener() {
        // The model is read from the field at the moment of the toggle, so after a model swap the
        // new model receives the write.
        @Override
        public void onChange() {
            // Inverse of systemNoticeSetVM.noticeEnabled
            boolean callbackArg0 = swNotice.isChecked();
            SystemNoticeSetViewModel viewModel = mSystemNoticeSetVM;
            if (viewModel != null) {
                // If the model reports this change, onFieldChange schedules a rebind that finds
                // the switch already in the same state, so the round trip ends there.
                viewModel.setNoticeEnabled(callbackArg0);
            }
        }
    };

    public FragmentSystemNoticeSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentSystemNoticeSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Switch) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the lookup tag on the switch, as on the root above, before setRootTag tags the
        // root with this binding.
        this.swNotice.setTag(null);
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
        // Matches only the systemNoticeSetVM id from cn.com.syrorix.edu.parent.BR; any other id is
        // refused with false.
        if (cn.com.syrorix.edu.parent.BR.systemNoticeSetVM == variableId) {
            setSystemNoticeSetVM((SystemNoticeSetViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSystemNoticeSetVM(@Nullable SystemNoticeSetViewModel systemNoticeSetVM) {
        // Moves the observer from the old model to the new one before storing it; null only
        // unregisters.
        updateRegistration(0, systemNoticeSetVM);
        this.mSystemNoticeSetVM = systemNoticeSetVM;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.com.syrorix.edu.parent.BR.systemNoticeSetVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the model itself, so any property it reports marks 0x1 and returns true to
        // get a rebind.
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
            // Read and cleared under the lock, so a toggle that changes the model during this pass
            // sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SystemNoticeSetViewModel viewModel = mSystemNoticeSetVM;
        // Skipped when no model is set, so the switch keeps whatever state it last had.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // setChecked skips the call when the state already matches.
            CompoundButtonBindingAdapter.setChecked(this.swNotice, viewModel.isNoticeEnabled());
        }
        // Only the full-rebind bit from invalidateAll installs the listeners, so they are attached
        // once and not on every model change. Because this comes after setChecked, the first value
        // taken from the model is not written back to it.
        if ((dirtyFlags & 0x2L) != 0) {
            // The null means no plain checked-change listener; only the inverse listener runs on a
            // toggle.
            CompoundButtonBindingAdapter.setListeners(this.swNotice, null, swNoticeCheckedChangeListener);
        }
    }
}
