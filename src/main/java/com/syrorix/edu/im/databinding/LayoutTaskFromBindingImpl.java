/*
 * Fills a task bubble from a TaskChatItemViewModel. setVm stores the model and requests a rebind
 * without registering it as an observed field. As a result, only a new setVm call refreshes the
 * views, not a property change inside the model. executeBindings then writes the icon, title and
 * forwarding line straight from the model's fields.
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

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

import unnamed.ChatBindingAdapters;
import unnamed.ConstantTable;

/**
 * Binding of the layout_task_from layout: [1] the task's icon, [2] its title, [3] whom it was
 * forwarded from (hidden when it was not). Dirty bits 0x1 vm, 0x2 full rebind.
 */
public class LayoutTaskFromBindingImpl extends LayoutTaskFromBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;

    public LayoutTaskFromBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up 4 views: the root at index 0 and the three bound views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutTaskFromBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // Every mapped view, root included, has its tag cleared before setRootTag links the root
        // to this binding.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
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
        if (ConstantTable.taskViewModel == variableId) {
            setVm((TaskChatItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable TaskChatItemViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ConstantTable.taskViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, so each pass binds every view whenever a model
        // is set. With no model, the views keep what the last model wrote.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        TaskChatItemViewModel vm = mVm;
        if (vm != null) {
            ChatBindingAdapters.loadImage(this.mboundView1, vm.iconUrl, false);
            TextViewBindingAdapter.setText(this.mboundView2, vm.title);
            TextViewBindingAdapter.setText(this.mboundView3, vm.forwardFrom);
            // The forwarding line is hidden only when forwardFrom is null; an empty string leaves
            // the line visible but empty.
            this.mboundView3.setVisibility(vm.forwardFrom == null ? View.GONE : View.VISIBLE);
        }
    }
}
