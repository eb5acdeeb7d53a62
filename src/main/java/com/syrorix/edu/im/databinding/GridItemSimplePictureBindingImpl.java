/*
 * Binds one PictureItemViewModel into a grid cell. The picture is loaded through
 * ChatBindingAdapters.loadImage, and the remove, retry and progress marks are shown or hidden
 * through setVisibility. Clicks on the remove and retry marks are forwarded to the model's
 * onFirstImageClick and onSecondImageClick. setPicture and model changes set bit 0x1, and
 * executeBindings rewrites the views on either bit.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

import unnamed.ChatBindingAdapters;
import unnamed.ConstantTable;

/**
 * Binds a PictureItemViewModel into one cell of an uploadable grid. The remove button removes the
 * picture, the retry mark (after a failed upload) sends it again, and the progress mark shows while
 * it uploads; any property change of the cell rebinds it.
 */
public class GridItemSimplePictureBindingImpl extends GridItemSimplePictureBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * The root from slot 0, kept separately because the base class has no field for it.
     */
    @NonNull
    public final View rootView;
    /**
     * Reads mPicture at click time, so a reused cell acts on the picture currently bound; with no
     * picture the click does nothing.
     */
    public final View.OnClickListener removeListener = v -> {
        PictureItemViewModel picture = mPicture;
        if (picture != null) {
            picture.onFirstImageClick(v);
        }
    };
    /**
     * Same pattern as removeListener, forwarding to the retry handler of whichever picture is
     * bound when the click happens.
     */
    public final View.OnClickListener retryListener = v -> {
        PictureItemViewModel picture = mPicture;
        if (picture != null) {
            picture.onSecondImageClick(v);
        }
    };

    // state: bit 0 the picture or any of its properties, bit 1 full rebind
    public long mDirtyFlags = -1L;

    public GridItemSimplePictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GridItemSimplePictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        // Each view's lookup tag is cleared below, and setRootTag then tags the root with this
        // binding.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.pictureView.setTag(null);
        this.removeView.setTag(null);
        this.retryView.setTag(null);
        this.progressView.setTag(null);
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
        // Only the pictureModel id is accepted; others return false.
        if (ConstantTable.pictureModel == variableId) {
            setPicture((PictureItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPicture(@Nullable PictureItemViewModel picture) {
        // Moves the observer from the previous picture to the new one before it is stored; null
        // only unregisters.
        updateRegistration(0, picture);
        this.mPicture = picture;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.pictureModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the picture, so any property change marks 0x1 and returns true to get a
        // rebind.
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
            // Snapshot and reset under the lock, so changes made while binding set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PictureItemViewModel picture = mPicture;
        String preview = null;
        int placeholder = 0;
        boolean removable = false;
        boolean failed = false;
        boolean uploading = false;
        // Unlike the other bindings in this package, a null picture still reaches the adapters
        // below, with a null preview, placeholder 0 and false for each mark, so the cell is reset
        // rather than left showing its last picture.
        if (picture != null) {
            preview = picture.preview;
            placeholder = picture.getPlaceholder();
            removable = picture.isFirstImageVisible();
            failed = picture.isSecondImageVisible();
            uploading = picture.isRightImageVisible();
        }
        // Click listeners are set only on the full pass; since they read mPicture themselves, they
        // need no reset when the picture changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.removeView.setOnClickListener(removeListener);
            this.retryView.setOnClickListener(retryListener);
        }
        // Example: setPicture leaves 0x1, and 0x1 & 0x3 is nonzero, so the image and the three
        // marks are rewritten while the listeners are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            ChatBindingAdapters.loadImage(this.pictureView, preview, placeholder, 0);
            ChatBindingAdapters.setVisibility(this.removeView, removable);
            ChatBindingAdapters.setVisibility(this.retryView, failed);
            ChatBindingAdapters.setVisibility(this.progressView, uploading);
        }
    }
}
