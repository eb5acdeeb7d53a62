/*
 * Binds one image cell to a PictureItemViewModel, loading the model's preview into pictureImage
 * with the model's placeholder. setPicture registers the model in observable slot 0, sets bit 0x1
 * and requests a rebind. A whole-object change on the model sets the same bit through
 * onPictureChanged. executeBindings takes and clears the mask under the lock and reloads the image
 * when 0x1 or the full-rebind bit 0x2 is set.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

import unnamed.ChatBindingAdapters;

public class GridItemUpdatingPictureBindingImpl extends GridItemUpdatingPictureBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty bits: 0x1 picture, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public GridItemUpdatingPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public GridItemUpdatingPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot. bindings[1] is the image and
        // bindings[0] is the root layout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
        );
        this.pictureImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the image is loaded once, even before a picture is
        // set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids return false and leave the binding untouched.
        if (BR.pictureItemVM == variableId) {
            setPicture((com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPicture(@Nullable PictureItemViewModel picture) {
        updateRegistration(0, picture);
        this.mPicture = picture;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pictureItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPictureChanged((com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onPictureChanged(PictureItemViewModel picture, int fieldId) {
        // Only _all notifications mark the picture dirty. A single-property notification returns
        // false, so preview or placeholder changes announced per property do not reload the image.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one lock keeps any change that arrives during this pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel picture = mPicture;
        java.lang.String picturePreview = null;
        int picturePlaceholder = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null picture, a null preview and placeholder 0 are still passed to
                // loadImage.
                if (picture != null) {
                    picturePreview = picture.preview;
                    picturePlaceholder = picture.getPlaceholder();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ChatBindingAdapters.loadImage(this.pictureImage, picturePreview, picturePlaceholder, 0);
        }
    }
}
