/*
 * Writes a user-class model's name and detail into two text views. setClassModel stores the model,
 * sets bit 0x1 and asks for a rebind, and executeBindings writes both texts when bit 0x1 or the
 * full-rebind bit 0x2 is set. The model is never registered as an observed field and onFieldChange
 * always returns false, so a change inside the model reaches the views only when setClassModel is
 * called again.
 */
package com.syrorix.edu.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.im.ui.viewmodel.UserClassItemViewModel;

import unnamed.ConstantTable;

/**
 * Binds a UserClassItemViewModel to list_item_user_class (dirty bit 0x1 the item, 0x2 full
 * rebind).
 */
public class ListItemUserClassBindingImpl extends ListItemUserClassBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public ListItemUserClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at 0, then the class name at 1 and the detail at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemUserClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; none are kept.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.tvClassName.setTag(null);
        this.tvClassDetail.setTag(null);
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
        // Accepts only ConstantTable.classModel; any other id returns false, so callers know the
        // value went unused.
        if (ConstantTable.classModel == variableId) {
            setClassModel((UserClassItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClassModel(@Nullable UserClassItemViewModel classModel) {
        this.mClassModel = classModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.classModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserClassItemViewModel classModel = mClassModel;
        // Both texts stay null without a model, so setting null clears the two views.
        String className = null;
        String detail = null;
        if (classModel != null) {
            className = classModel.getClassName();
            detail = classModel.getDetail();
        }
        // Example: the constructor's pass has flags 0x2 and setClassModel adds 0x1; either one
        // passes the 0x3 test.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvClassName, className);
            TextViewBindingAdapter.setText(this.tvClassDetail, detail);
        }
    }
}
