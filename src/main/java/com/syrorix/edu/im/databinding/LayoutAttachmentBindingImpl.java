/*
 * Keeps the attachment row in step with an AttachmentViewModel. setViewModel registers the model
 * as local field 0, so every property change it reports reaches onFieldChange and marks bit 0.
 * executeBindings then reads every value from the model and writes all views in one pass. Click
 * listeners are installed once, on the first full rebind, and look up the current model only when
 * tapped, so swapping the model never needs new listeners.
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
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

/**
 * Binds an AttachmentViewModel into the attachment row. The row shows only while there is a file
 * or an attachment; a tap opens it (downloading it first), and a tap on the resend mark of a failed
 * upload sends the file again. Any property change of the model rebinds the row.
 */
public class LayoutAttachmentBindingImpl extends LayoutAttachmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final View rootView;
    /**
     * Reads mViewModel at tap time instead of capturing it, so the listener installed at the first
     * bind keeps working after setViewModel swaps or clears the model; with no model a tap does
     * nothing.
     */
    public final View.OnClickListener openListener = v -> {
        AttachmentViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onAttachmentClick(v);
        }
    };
    public final View.OnClickListener retryListener = v -> {
        AttachmentViewModel viewModel = mViewModel;
        // A retry goes through only for a failed upload that is not already running: there must be
        // a local file, an error message and no transfer in progress, so a tap on the status mark
        // during an upload is ignored.
        if (viewModel != null && viewModel.file != null && viewModel.getErrorMessage() != null && !viewModel.isLoading()) {
            viewModel.retryUpload();
        }
    };

    // state: bit 0 view model or any of its properties, bit 1 full rebind
    public long mDirtyFlags = -1L;

    public LayoutAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up 5 views: the root at index 0, then icon, name, progress and status
        // at 1 to 4, the order the casts below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.rootView = (View) bindings[0];
        // The mapped views' tags are cleared, then setRootTag puts this binding on the root so the
        // root view leads back to it.
        this.rootView.setTag(null);
        this.attachmentIcon.setTag(null);
        this.attachmentName.setTag(null);
        this.attachmentProgress.setTag(null);
        this.attachmentStatus.setTag(null);
        setRootTag(root);
        // Marks a full rebind (0x2), so the first executeBindings both installs the listeners and
        // fills the views.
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
        if (cn.com.syrorix.edu.parent.BR.attachmentVM == variableId) {
            setViewModel((AttachmentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AttachmentViewModel viewModel) {
        // Registration comes before the field is stored so that property changes of the new model
        // reach onFieldChange; a null model drops the old registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.com.syrorix.edu.parent.BR.attachmentVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every fieldId of the model marks bit 0, so a change to any one property rewrites the
        // whole row on the next pass.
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
            // Flags are read and cleared under the lock, so a change that arrives while the views
            // are being written sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttachmentViewModel viewModel = mViewModel;
        // These defaults apply when there is no model: the row and the status mark are GONE, and
        // the texts and images are cleared.
        int visibility = View.GONE;
        Drawable icon = null;
        String name = null;
        String progress = null;
        Drawable status = null;
        int statusVisibility = View.GONE;
        if (viewModel != null) {
            visibility = viewModel.getPlaceholderVisibility();
            icon = viewModel.getIcon();
            name = viewModel.getFileName();
            progress = viewModel.getProgressText();
            // The model's progress text wins; only when it is null and a transfer is running does
            // the raw progress show. For example, a null progress text during an upload falls back
            // to getProgress, while a null text after the transfer leaves the progress view empty.
            if (progress == null && viewModel.isLoading()) {
                progress = viewModel.getProgress();
            }
            status = viewModel.getStatusIcon();
            statusVisibility = viewModel.getLoadingVisibility();
        }
        // Listeners are set only on a full rebind (0x2, from invalidateAll). A model change (0x1)
        // skips this step, which is enough because both listeners read mViewModel when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootView.setOnClickListener(openListener);
            this.attachmentStatus.setOnClickListener(retryListener);
        }
        // 0x3 covers both bits, so the first pass and every model change rewrite all six view
        // properties together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootView.setVisibility(visibility);
            ImageViewBindingAdapter.setImageDrawable(this.attachmentIcon, icon);
            TextViewBindingAdapter.setText(this.attachmentName, name);
            TextViewBindingAdapter.setText(this.attachmentProgress, progress);
            ImageViewBindingAdapter.setImageDrawable(this.attachmentStatus, status);
            this.attachmentStatus.setVisibility(statusVisibility);
        }
    }
}
