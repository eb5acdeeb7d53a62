/*
 * Binds a picture grid cell with four images to a PictureItemViewModel. setPicture registers the
 * model in observable slot 0. onPictureChanged then maps a whole-object change to bit 0x1, loading
 * to 0x2 and error to 0x4, and 0x8 means a full rebind. executeBindings reads only the model
 * values whose bits are set. It updates leftImage, the visibility of firstImage, secondImage and
 * rightImage, and, on a full rebind, the two click listeners. Clicks on firstImage and secondImage
 * return through _internalCallbackOnClick to the model's matching click method.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

import unnamed.ChatBindingAdapters;
import unnamed.ClickCallback2;

public class GridItemPictureBindingImpl extends GridItemPictureBinding implements ClickCallback2.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView firstImage;
    @NonNull
    public final android.widget.ImageView secondImage;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener firstClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondClickListener;

    // dirty bits: 0x1 picture, 0x2 property 163, 0x4 property 101, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public GridItemPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views: 0 is the root layout, 1 leftImage, 2 rightImage, 3
        // firstImage and 4 secondImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public GridItemPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
        );
        this.leftImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstImage = (android.widget.ImageView) bindings[3];
        this.firstImage.setTag(null);
        this.secondImage = (android.widget.ImageView) bindings[4];
        this.secondImage.setTag(null);
        this.rightImage.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickCallback2(this, 2);
        secondClickListener = new ClickCallback2(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x8 passes every mask in executeBindings (0x9, 0xb, 0xd and 0x8), so this
                // one bit refreshes all views.
                mDirtyFlags = 0x8L;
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
        // Each recognised property returns true so a rebind follows. Any other property id returns
        // false and changes nothing on screen.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.error) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
        com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel picture = mPicture;
        int picturePlaceholder = 0;
        int pictureSecondImageVisibility = 0;
        java.lang.String picturePreview = null;
        boolean pictureFirstImageVisible = false;
        int pictureFirstImageVisibility = 0;
        boolean pictureSecondImageVisible = false;
        boolean pictureRightImageVisible = false;

        // Mask 0x9 (picture or full rebind) covers the preview, the placeholder and secondImage
        // visibility. A null picture gives a null preview, placeholder 0 and secondImage GONE.
        if ((dirtyFlags & 0x9L) != 0) {

                if (picture != null) {
                    picturePreview = picture.preview;
                    pictureSecondImageVisible = picture.isSecondImageVisible();
                    picturePlaceholder = picture.getPlaceholder();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(pictureSecondImageVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                pictureSecondImageVisibility = ((pictureSecondImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xb adds the loading bit, so a loading change re-reads only isRightImageVisible.
        if ((dirtyFlags & 0xbL) != 0) {

                if (picture != null) {
                    pictureRightImageVisible = picture.isRightImageVisible();
                }
        }
        // Mask 0xd adds the error bit. For example, an error change alone gives dirtyFlags 0x4:
        // only this block and the firstImage visibility update run. Masks 0x9, 0xb and 0x8 fail,
        // so leftImage is not reloaded.
        if ((dirtyFlags & 0xdL) != 0) {


                if (picture != null) {
                    pictureFirstImageVisible = picture.isFirstImageVisible();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(pictureFirstImageVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                pictureFirstImageVisibility = ((pictureFirstImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ChatBindingAdapters.loadImage(this.leftImage, picturePreview, picturePlaceholder, 0);
            this.secondImage.setVisibility(pictureSecondImageVisibility);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.firstImage.setOnClickListener(secondClickListener);
            this.secondImage.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.firstImage.setVisibility(pictureFirstImageVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // rightImage visibility goes through ChatBindingAdapters.setVisibility with the
            // boolean, not through a VISIBLE or GONE value worked out here.
            ChatBindingAdapters.setVisibility(this.rightImage, pictureRightImageVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // The current picture is read at click time, so a click with no picture set does nothing.
        com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel picture = mPicture;
        boolean pictureJavaLangObjectNull = false;



        switch (callbackId) {
            case 1: {

                pictureJavaLangObjectNull = (picture) != (null);
                if (pictureJavaLangObjectNull) {



                    picture.onFirstImageClick(callbackArg_0);
                }
                break;
            }
            case 2: {

                pictureJavaLangObjectNull = (picture) != (null);
                if (pictureJavaLangObjectNull) {



                    picture.onSecondImageClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
