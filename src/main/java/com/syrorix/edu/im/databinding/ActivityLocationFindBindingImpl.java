/*
 * Keeps the place list of the location screen in step with a LocationFindViewModel. Setting the
 * model through setViewModel or setVariable observes it as local field 0, so both a new model and
 * a property change of it set bit 0x1 and request a rebind, while the constructor's invalidateAll
 * sets 0x2. executeBindings takes and clears those bits under the lock, then fills the
 * RecyclerView from getPoiItems. The map, marker and button views are held, but this class gives
 * them no values.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.mapapi.map.MapView;
import com.syrorix.edu.im.ui.viewmodel.LocationFindViewModel;
import unnamed.BindingAdapters;

/**
 * Binds LocationFindViewModel to activity_location_find. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ActivityLocationFindBindingImpl extends ActivityLocationFindBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] mapView, [2] centerMarker, [3] locateButton, [4] rvPoi
    public long mDirtyFlags = -1L;

    public ActivityLocationFindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLocationFindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MapView) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (RecyclerView) bindings[4]
            );
        // Clears the tags of the root and the four child views before setRootTag claims the root
        // for this binding.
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
        // Only this id is handled; returning false tells the caller that the layout has no such
        // variable.
        if (unnamed.ConstantTable.locationFindViewModel == variableId) {
            setViewModel((LocationFindViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LocationFindViewModel viewModel) {
        // Moves the observer from the previous model to this one, so later property changes reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(unnamed.ConstantTable.locationFindViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationFindViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
        }
        // Either bit leads here. With a null model nothing is touched, so the list keeps its last
        // items.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // A layout manager is created only once; later passes reuse whatever manager is
            // already attached.
            if (this.rvPoi.getLayoutManager() == null) {
                this.rvPoi.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.rvPoi.getContext()));
            };
            BindingAdapters.bindList(this.rvPoi, viewModel.getPoiItems());
        }
    }
}
