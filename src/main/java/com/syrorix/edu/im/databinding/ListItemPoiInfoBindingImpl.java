/*
 * Binds a PoiInfoViewModel to the place picker row. The setter registers the model in observed
 * slot 0, sets dirty bit 0x1 and requests a rebind, and model changes arrive through
 * onFieldChange, which sets the same bit. executeBindings takes and clears the flags under the
 * lock. When 0x1 or 0x2 is set and a model exists, it writes the name and address, points the
 * root's tap listener at the model, and shows or hides the check mark.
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
import com.syrorix.edu.im.ui.viewmodel.PoiInfoViewModel;

/**
 * Binds PoiInfoViewModel to list_item_poi_info. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ListItemPoiInfoBindingImpl extends ListItemPoiInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] tvPoiName, [2] tvPoiAddress, [3] ivPoiChecked
    public long mDirtyFlags = -1L;

    public ListItemPoiInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are mapped: the root, the name, the address and the check mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemPoiInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which holds the observed model.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone. Because executeBindings tests 0x3, this redraws every
            // view.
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
        if (cn.com.syrorix.edu.parent.BR.poiInfoModel == variableId) {
            setPoiInfoModel((PoiInfoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPoiInfoModel(@Nullable PoiInfoViewModel poiInfoModel) {
        // Moves the change listener from the previous model to this one. A null model drops the
        // listener.
        updateRegistration(0, poiInfoModel);
        this.mPoiInfoModel = poiInfoModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.com.syrorix.edu.parent.BR.poiInfoModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from slot 0 sets 0x1 and returns true, which schedules a rebind. Other slots
        // are ignored.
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
            // Taking and clearing the flags in one locked step means a change marked during the
            // pass is not lost and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PoiInfoViewModel viewModel = mPoiInfoModel;
        if ((dirtyFlags & 0x2L) != 0) {
        }
        // Example: construction leaves 0x2 and a first setPoiInfoModel adds 0x1, giving 0x3, so
        // all four views are written. When the model later reports that it is checked, the flags
        // become 0x1 and the same four writes run again. With a null model, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.tvPoiName, viewModel.getDisplayName());
            // The method reference captures the model present in this pass, so each rebind
            // replaces the root's listener with one that calls the model last bound.
            getRoot().setOnClickListener(viewModel::onItemClick);
            TextViewBindingAdapter.setText(this.tvPoiAddress, viewModel.getDisplayAddress());
            // GONE rather than INVISIBLE, so an unchecked row keeps no space for the mark. For
            // example, isChecked true gives VISIBLE and false gives GONE.
            this.ivPoiChecked.setVisibility(viewModel.isChecked() ? View.VISIBLE : View.GONE);
        }
    }
}
