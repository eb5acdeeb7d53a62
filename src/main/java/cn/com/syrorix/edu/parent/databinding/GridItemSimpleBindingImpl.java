/*
 * Binds a simple menu grid cell to a MenuItem2: the icon goes into firstImage and the title into
 * titleText. The pending count shows either as subtitle text or as a visible secondImage. The item
 * is not observed: setItem only stores it, sets bit 0x1 and requests a rebind. Changes inside an
 * item therefore appear only after another setItem or invalidateAll. executeBindings clears the
 * mask under the lock and recomputes every view when 0x1 or the full-rebind bit 0x2 is set.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.BR;

import unnamed.ChatBindingAdapters;
import unnamed.MenuItem2;

public class GridItemSimpleBindingImpl extends GridItemSimpleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty bits: 0x1 item, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public GridItemSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public GridItemSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there is no observable slot. The array indices do not
        // follow the parameter order: bindings[3] is secondImage and bindings[2] is titleText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
        );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.simpleGridItemVM == variableId) {
            setItem((MenuItem2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no updateRegistration call here, so the item's own change events never reach
     * onFieldChange.
     */
    public void setItem(@Nullable MenuItem2 item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.simpleGridItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no slots, every field change is reported as needing no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItem2 item = mItem;
        int itemIconInt = 0;
        java.lang.String itemTitle = null;
        int subtitleVisibility = 0;
        java.lang.String itemFormattedPendingCount = null;
        boolean itemHasNoPending = false;
        boolean itemHasPending = false;
        int secondImageVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item keeps pendingCount at 0, so it shows as having nothing pending, with
                // a null title and icon 0.
                int itemPendingCount = 0;

                if (item != null) {
                    itemTitle = item.title;
                    itemIconInt = item.icon;
                    itemPendingCount = item.getPendingCount();
                }


                // For a count of zero or more, exactly one flag is true; a negative count makes
                // both false and hides subtitleText and secondImage. For example, count 3 gives
                // the subtitle "3" VISIBLE and secondImage GONE, while count 0 gives the subtitle
                // GONE and secondImage VISIBLE.
                itemHasPending = (itemPendingCount) > (0);
                itemHasNoPending = (itemPendingCount) == (0);
                // The count text is computed every time, even when subtitleText will be hidden.
                itemFormattedPendingCount = java.lang.String.valueOf(itemPendingCount);
        if((dirtyFlags & 0x3L) != 0) {
                if(itemHasPending) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
        }
        if((dirtyFlags & 0x3L) != 0) {
                if(itemHasNoPending) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }


                subtitleVisibility = ((itemHasPending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                secondImageVisibility = ((itemHasNoPending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views are written together because the item has only one data bit.
            ChatBindingAdapters.setImageResource(this.firstImage, itemIconInt);
            this.secondImage.setVisibility(secondImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemFormattedPendingCount);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
    }
}
