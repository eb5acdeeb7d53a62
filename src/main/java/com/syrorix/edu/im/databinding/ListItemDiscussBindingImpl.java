/*
 * Binds a DiscussItemViewModel to the discussion row. The setter registers the model in observed
 * slot 0, sets dirty bit 0x1 and requests a rebind, and changes reported by the model reach
 * onFieldChange, which sets the same bit. executeBindings takes and clears the flags under the
 * lock, attaches the tap handler on a full rebind (0x2), and writes the title when either bit is
 * set.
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
import com.syrorix.edu.im.ui.viewmodel.DiscussItemViewModel;
import unnamed.ConstantTable;

/**
 * Binds DiscussItemViewModel to list_item_discuss. Local field 0 is the view model: any change of it rebinds the views
 * (dirty bits 0x1 view model, 0x2 full rebind).
 */
public class ListItemDiscussBindingImpl extends ListItemDiscussBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views: [0] root, [1] tvTitle
    public long mDirtyFlags = -1L;

    public ListItemDiscussBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots are mapped: the root and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemDiscussBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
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
            // Replaces any other bits with the full-rebind bit, so the next pass also reattaches
            // the click listener.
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
        // Only the view model's variable id is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (ConstantTable.discussItemViewModel == variableId) {
            setDiscussItemViewModel((DiscussItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDiscussItemViewModel(@Nullable DiscussItemViewModel discussItemViewModel) {
        // Moves the change listener from the previous model to this one. A null model drops the
        // listener.
        updateRegistration(0, discussItemViewModel);
        this.mDiscussItemViewModel = discussItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so listeners of this variable id learn of the new
        // model.
        notifyPropertyChanged(ConstantTable.discussItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from slot 0 marks the model dirty and returns true so that a rebind follows.
        // Other slots are ignored.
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
        // The flags are read and cleared in one locked step. A change marked during the pass
        // therefore sets its bit again and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscussItemViewModel viewModel = mDiscussItemViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // The handler reads the field at tap time, so a model set later needs no new listener.
            // With no model, the tap is ignored.
            this.tvTitle.setOnClickListener(v -> {
                DiscussItemViewModel vm = mDiscussItemViewModel;
                if (vm != null) {
                    vm.onItemClick();
                }
            });
        }
        // Example: construction leaves 0x2 and the first setter call adds 0x1, giving 0x3, so this
        // pass sets both the listener and the title. A later model change gives 0x1, and only the
        // title is rewritten. With a null model, the old title stays.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(this.tvTitle, viewModel.getTitle());
        }
    }
}
