/*
 * Fills the pass page from CapturePassViewModel. Setting the model, or any property change of the
 * observed model, sets a dirty bit and requests a rebind. executeBindings then writes the message,
 * photo, name, type label, suffix and detail, phone, temperature, device address and pass time. A
 * photo click listener is set once and looks up the current model when it fires. mDirtyFlags is
 * shared by these paths and touched only under the lock.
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
import com.syrorix.edu.im.ui.chat.detail.CapturePassViewModel;
import unnamed.ChatBindingAdapters;
import unnamed.ConstantTable;

/**
 * Binds CapturePassViewModel to fragment_capture_pass. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class FragmentCapturePassBindingImpl extends FragmentCapturePassBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] tvMessage, [2] ivPassPhoto, [3] tvDisplayName, [4] tvTypeLabel, [5] tvSuffix, [6] tvDetail, [7] tvPhone, [8] tvTemperature, [9] tvDeviceAddress, [10] tvPassTime
    public long mDirtyFlags = -1L;

    public FragmentCapturePassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots by view tag, in the order listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentCapturePassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // The lookup tags are cleared once the views are found; setRootTag then ties the binding
        // to its root.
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
        // Other ids return false. A value of the wrong type for this id throws ClassCastException.
        if (ConstantTable.capturePassViewModel == variableId) {
            setCapturePassViewModel((CapturePassViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCapturePassViewModel(@Nullable CapturePassViewModel capturePassViewModel) {
        // Registers the model on local field 0 and drops the old one, so only the current model's
        // property changes reach onFieldChange.
        updateRegistration(0, capturePassViewModel);
        this.mCapturePassViewModel = capturePassViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.capturePassViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the model marks all values dirty. Returning true makes the base
        // class request the rebind.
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
            // Takes a snapshot of the bits and clears them under the lock, so a change during the
            // pass causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CapturePassViewModel viewModel = mCapturePassViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // Set once, on the full rebind. The listener reads the field at click time, so a null
            // model makes the tap do nothing.
            this.ivPassPhoto.setOnClickListener(v -> {
                CapturePassViewModel vm = mCapturePassViewModel;
                if (vm != null) {
                    vm.openPhoto(v);
                }
            });
        }
        // Either bit triggers the full copy. A null model leaves the views unchanged.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.tvMessage, viewModel.getMessage());
            this.tvMessage.setVisibility(viewModel.hasRecord() ? View.GONE : View.VISIBLE);
            ChatBindingAdapters.loadImage(this.ivPassPhoto, viewModel.getPhotoUrl(), false);
            TextViewBindingAdapter.setText(this.tvDisplayName, viewModel.getDisplayName());
            TextViewBindingAdapter.setText(this.tvTypeLabel, viewModel.getTypeLabel());
            TextViewBindingAdapter.setText(this.tvSuffix, viewModel.getSuffix());
            // For example, if getDetailVisibility returns GONE, both the suffix and the detail
            // vanish even though their text is still set. The phone follows its own visibility.
            this.tvSuffix.setVisibility(viewModel.getDetailVisibility());
            TextViewBindingAdapter.setText(this.tvDetail, viewModel.getDetailText());
            this.tvDetail.setVisibility(viewModel.getDetailVisibility());
            TextViewBindingAdapter.setText(this.tvPhone, viewModel.getPhone());
            this.tvPhone.setVisibility(viewModel.getPhoneVisibility());
            TextViewBindingAdapter.setText(this.tvTemperature, viewModel.getTemperatureText());
            TextViewBindingAdapter.setText(this.tvDeviceAddress, viewModel.getDeviceAddress());
            TextViewBindingAdapter.setText(this.tvPassTime, viewModel.getPassTimeText());
        }
    }
}
