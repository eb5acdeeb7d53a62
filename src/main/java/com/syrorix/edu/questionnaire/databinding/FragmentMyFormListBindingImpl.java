/*
 * Binds the my-questionnaires screen to a MyFormListViewModel. It wires the create button and
 * hands the model to the included swipe list binding, which it owns. Rebind requests, pending
 * checks, invalidation and lifecycle owner all flow from this binding into the include. setModel
 * registers the model at local field 0, so its all-properties notifications mark the model bit.
 * executeBindings then updates the button and the include and runs the include's bindings in the
 * same pass.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.MyFormListViewModel;

import unnamed.QuestionnaireBindingVars;

/**
 * Hands the MyFormListViewModel (QuestionnaireBindingVars.itemListModel) to the swipe list include, which binds the
 * list itself. Dirty bits: 0x1 model, 0x2 full rebind.
 */
public class FragmentMyFormListBindingImpl extends FragmentMyFormListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits set until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final LayoutListLiveBindingSwipeSmartBinding mboundView2;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // The list include is the root's first child and takes bindings index 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_list_live_binding_swipe_smart"},
            new int[] {2},
            new int[] {R.layout.layout_list_live_binding_swipe_smart});
    }

    public FragmentMyFormListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root ConstraintLayout at 0, the create button at 1 and the included
        // list binding at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentMyFormListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the model registered at index 0 in setModel.
        super(bindingComponent, root, 1, (Button) bindings[1]);
        // Clears the tag mapBindings located the button by, freeing it for other uses.
        this.btnMyFormCreate.setTag(null);
        this.mboundView2 = (LayoutListLiveBindingSwipeSmartBinding) bindings[2];
        // Makes this binding the include's container, so the include's rebind requests run through
        // this binding's pass.
        setContainedBinding(this.mboundView2);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidates this binding and the include, so the first pass covers everything.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MyFormListViewModel vm = mModel;
        if ((dirtyFlags & 0x3L) != 0L) {
            // A null model removes the click listener, and the include receives null as well. Both
            // are updated under the same bit check, so they always point at the same model.
            this.btnMyFormCreate.setOnClickListener(vm != null ? vm::openCreateForm : null);
            this.mboundView2.setViewModel(vm);
        }
        // Runs after the include receives the model, so the list binds against it in this same
        // pass.
        ViewDataBinding.executeBindingsOn(mboundView2);
    }

    public void setModel(@Nullable MyFormListViewModel model) {
        // Moves the listener from the previous model to the new one; null leaves nothing
        // registered.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(QuestionnaireBindingVars.itemListModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The include's pending work counts too, so this binding reports pending until the list is
        // bound as well.
        return mboundView2.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Without this the include would not recompute its bindings on a full rebind.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the all-properties notification of the model is handled.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                // Only marks the bit; the framework schedules the pass once this returns true.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with the same owner, so its LiveData updates stop and resume with
        // this screen.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids return false, telling generic callers this layout does not take them.
        if (QuestionnaireBindingVars.itemListModel == variableId) {
            setModel((MyFormListViewModel) variable);
            return true;
        }
        return false;
    }
}
