/*
 * Binds one school entry to a list row: the school name goes into the name view and the address
 * into codeView. setViewModel and invalidateAll set bits in mDirtyFlags and ask for a rebind, and
 * executeBindings later takes and clears those bits under the object's lock before writing both
 * texts. The model is never registered for change events, so edits inside a SchoolItem show only
 * after another setViewModel or invalidateAll call.
 */
package cn.com.syrorix.edu.parent.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.BR;

public class ListItemSchoolBindingImpl extends ListItemSchoolBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemSchoolBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and the two text views into a three-slot array; with no
        // included layouts and no id lookups, slot 0 is the root, slot 1 the name view and slot 2
        // the address view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ListItemSchoolBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slot is reserved, which matches
        // setViewModel never calling updateRegistration.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views, so they no
        // longer carry binding tags.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.codeView.setTag(null);
        setRootTag(root);
        // Replacing the all-ones initial value with the full-rebind bit 0x2 makes the first
        // executeBindings write both texts even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR-ing drops any pending viewModel bit; 0x2 alone still
                // passes the 0x3 mask, so nothing is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the schoolItemVM id is accepted; any other id returns false and leaves the binding
        // untouched.
        if (BR.schoolItemVM == variableId) {
            setViewModel((unnamed.SchoolItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable unnamed.SchoolItem ViewModel) {
        // The new model is stored without observing it, so only this call (or invalidateAll)
        // refreshes the row.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.schoolItemVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so a field-change callback never leads to a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a change flagged during the view updates
            // below starts a new pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        unnamed.SchoolItem viewModel = mViewModel;
        java.lang.String viewModelSchoolAddress = null;
        java.lang.String viewModelSchoolName = null;
        unnamed.School viewModelSchool = null;

        // Both bits lead to the same work. Example: after setViewModel the flags are 0x1, and 0x1
        // & 0x3 = 1, so both fields are read again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.school
                    viewModelSchool = viewModel.school;
                }
                // If the model or its school is null, both strings stay null and the two text
                // views are set to null.
                if (viewModelSchool != null) {
                    // read viewModel.school.address
                    viewModelSchoolAddress = viewModelSchool.address;
                    // read viewModel.school.name
                    viewModelSchoolName = viewModelSchool.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelSchoolName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeView, viewModelSchoolAddress);
        }
    }
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
