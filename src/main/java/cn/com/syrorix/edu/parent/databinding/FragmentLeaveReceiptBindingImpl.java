/*
 * Fills a chip group from a LeaveReceiptEditViewModel's date options and layout id. setViewModel,
 * or setVariable with BR.leaveReceiptEditVM, registers the model as observed slot 0, sets dirty
 * bit 0x1 and asks for a rebind. Later model notifications go through onFieldChange into
 * onModelFieldChanged, which adds bit 0x1 or 0x2. executeBindings takes and clears the bits under
 * the object lock, reads the model and hands the values to ChatBindingAdapters.setChips. Its mask
 * 0x7 covers every bit, so any pending change redraws the whole chip group.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.BR;

import unnamed.ChatBindingAdapters;
import unnamed.DateOption;

public class FragmentLeaveReceiptBindingImpl extends FragmentLeaveReceiptBinding  {

    /**
     * Both tables are null, so mapBindings has no included layouts and no id-only views; the two
     * views come from their binding tags, which the constructor then clears with setTag(null).
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;

    public FragmentLeaveReceiptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 is the root LinearLayout and index 1 the
        // ChipGroup, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentLeaveReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; its only slot, 0, holds the view model
        // registered in setViewModel.
        super(bindingComponent, root, 1);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.chipGroup = (com.google.android.material.chip.ChipGroup) bindings[1];
        this.chipGroup.setTag(null);
        setRootTag(root);
        // At this point mViewModel is still null, so the first binding pass calls setChips with a
        // null list and layout id 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; 0x4 lies inside the 0x7
                // mask, so the next pass runs every binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.leaveReceiptEditVM is accepted; any other id returns false and leaves the
        // binding untouched. A value of another type fails at the cast with ClassCastException.
        if (BR.leaveReceiptEditVM == variableId) {
            setViewModel((cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveReceiptEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveReceiptEditViewModel ViewModel) {
        // Moves the observer on slot 0 to the new model, so its property notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.leaveReceiptEditVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveReceiptEditViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onModelFieldChanged(cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveReceiptEditViewModel ViewModel, int fieldId) {
        // A true result is what lets the base class schedule a rebind; property ids other than
        // BR._all and BR.dateList return false and cause no redraw.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dateList) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLayoutId = 0;
        java.util.List<DateOption> viewModelDateOptions = null;
        cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveReceiptEditViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the layout id stays 0 and the list stays null, and both are
                // still passed on.
                if (viewModel != null) {
                    // read viewModel.layoutId
                    viewModelLayoutId = viewModel.getLayoutId();
                    // read viewModel.dateOptions
                    viewModelDateOptions = viewModel.getDateOptions();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The remaining arguments (null, false, 0, null) are the same on every call; only the
            // list and layout id vary.
            ChatBindingAdapters.setChips(this.chipGroup, viewModelDateOptions, null, viewModelLayoutId, false, (int)0, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.layoutId
        flag 2 (0x4L): null
    flag mapping end*/
}
