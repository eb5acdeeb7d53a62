/*
 * Fills the capture attention page from CaptureAttentionViewModel. The setter, and any property
 * change of the observed model, sets a dirty bit and requests a rebind. executeBindings then
 * writes the message, the two photos loaded by URL, the name, gender icon, id card and remark, the
 * camera name and address, and the capture time. There are no listeners, and a null model leaves
 * the views as they are. mDirtyFlags is shared by these paths and touched only under the lock.
 */
package com.syrorix.edu.im.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.syrorix.edu.im.ui.chat.detail.CaptureAttentionViewModel;
import unnamed.ChatBindingAdapters;
import unnamed.ConstantTable;

/**
 * Binds CaptureAttentionViewModel to fragment_capture_attention. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class FragmentCaptureAttentionBindingImpl extends FragmentCaptureAttentionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] tvMessage, [2] ivCapturePhoto, [3] ivOriginalPhoto, [4] tvAttentionName, [5] ivGender, [6] tvAttentionIdCard, [7] tvAttentionRemark, [8] tvCameraName, [9] tvCameraAddress, [10] tvCaptureTime
    public long mDirtyFlags = -1L;

    public FragmentCaptureAttentionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots by view tag, in the order listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentCaptureAttentionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // The lookup tags are cleared once the views are found; setRootTag then lets the binding
        // be found from its root.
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
        if (ConstantTable.captureAttentionViewModel == variableId) {
            setCaptureAttentionViewModel((CaptureAttentionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCaptureAttentionViewModel(@Nullable CaptureAttentionViewModel captureAttentionViewModel) {
        // Registers the model on local field 0 and drops the previous one, so only the new model's
        // property changes reach onFieldChange.
        updateRegistration(0, captureAttentionViewModel);
        this.mCaptureAttentionViewModel = captureAttentionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's own property learn of the new model before the views rebind.
        notifyPropertyChanged(ConstantTable.captureAttentionViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the model, regardless of fieldId, marks every value dirty.
        // Returning true lets the base class request the rebind.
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
            // Takes a snapshot of the bits and clears them under the lock, so a change that
            // arrives mid-pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CaptureAttentionViewModel viewModel = mCaptureAttentionViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
        }
        // Either bit triggers the full copy; there is no per-property update.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.tvMessage, viewModel.getMessage());
            // If hasRecord is true the message is hidden, and if false it is shown. The other
            // views are set either way.
            this.tvMessage.setVisibility(viewModel.hasRecord() ? View.GONE : View.VISIBLE);
            ChatBindingAdapters.loadImage(this.ivCapturePhoto, viewModel.getCapturePhotoUrl(), false);
            ChatBindingAdapters.loadImage(this.ivOriginalPhoto, viewModel.getOriginalPhotoUrl(), false);
            TextViewBindingAdapter.setText(this.tvAttentionName, viewModel.getAttentionName());
            this.ivGender.setImageDrawable(viewModel.getGenderIcon());
            TextViewBindingAdapter.setText(this.tvAttentionIdCard, viewModel.getAttentionIdCard());
            TextViewBindingAdapter.setText(this.tvAttentionRemark, viewModel.getAttentionRemark());
            TextViewBindingAdapter.setText(this.tvCameraName, viewModel.getCameraName());
            TextViewBindingAdapter.setText(this.tvCameraAddress, viewModel.getCameraAddress());
            TextViewBindingAdapter.setText(this.tvCaptureTime, viewModel.getCaptureTimeText());
        }
    }
}
