/*
 * Binds a single image cell to a PictureItemViewModel by passing the model's preview string to
 * ChatBindingAdapters.loadImage for likeImage. setPicture registers the model in observable slot
 * 0, sets bit 0x1 and schedules a rebind. A later whole-object change on the model also sets 0x1
 * through onPictureChanged. executeBindings clears the mask under the lock and reloads the image
 * whenever the picture bit or the full-rebind bit is set.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

import unnamed.ChatBindingAdapters;

public class GridItemMomentLikeBindingImpl extends GridItemMomentLikeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty bits: 0x1 picture, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public GridItemMomentLikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers two views: index 0 is the root ConstraintLayout and index 1 is the
        // image passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public GridItemMomentLikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observable slot used for the picture.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
        );
        this.likeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x2 so the first pass loads the image even when no picture is
        // set yet.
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
        // Any id other than pictureItemVM returns false without touching the binding.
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
        // Only whole-object (_all) notifications cause a reload. A change reported for a single
        // property of the picture returns false and leaves the image as it is.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null picture leaves preview null, and loadImage is still called with that null.
        com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel picture = mPicture;
        java.lang.String picturePreview = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (picture != null) {
                    picturePreview = picture.preview;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ChatBindingAdapters.loadImage(this.likeImage, picturePreview, true, 0);
        }
    }
}
