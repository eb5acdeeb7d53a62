/*
 * Passes the template list model down into the included swipe list binding. The included binding
 * is owned by this one: rebind requests, pending checks, invalidation and lifecycle owner all flow
 * from here into it. setModel registers the model at local field 0, so its all-properties
 * notifications also mark the model bit. executeBindings then hands the model to the include and
 * runs the include's own bindings in the same pass.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingSwipeSmartBinding;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.template.FormTemplateListViewModel;

import unnamed.QuestionnaireBindingVars;

/**
 * Hands the FormTemplateListViewModel (QuestionnaireBindingVars.templateListModel) to the swipe list include, which binds the
 * list itself. Dirty bits: 0x1 model, 0x2 full rebind.
 */
public class FragmentFormCreationTemplatesBindingImpl extends FragmentFormCreationTemplatesBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits set until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final LayoutListLiveBindingSwipeSmartBinding mboundView1;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // The list include is the root's first child and takes bindings index 1.
        sIncludes.setIncludes(0,
            new String[] {"layout_list_live_binding_swipe_smart"},
            new int[] {1},
            new int[] {R.layout.layout_list_live_binding_swipe_smart});
    }

    public FragmentFormCreationTemplatesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root ConstraintLayout at index 0 and the included list binding at index
        // 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentFormCreationTemplatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the model registered at index 0 by setModel.
        super(bindingComponent, root, 1);
        this.mboundView1 = (LayoutListLiveBindingSwipeSmartBinding) bindings[1];
        // Makes this binding the include's container, so the include's own rebind requests are
        // routed through this binding's pass.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidates both this binding and the include, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FormTemplateListViewModel vm = mModel;
        if ((dirtyFlags & 0x3L) != 0L) {
            // Passes null through when no model is set, leaving the include with no model.
            this.mboundView1.setViewModel(vm);
        }
        // Runs after the model is handed over, so the include binds against the new model in the
        // same pass rather than a frame later.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }

    public void setModel(@Nullable FormTemplateListViewModel model) {
        // Registers a listener on the new model and drops the one on the previous model; with
        // null, nothing stays registered.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(QuestionnaireBindingVars.templateListModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding, so callers checking this
        // binding see the list's state too.
        return mboundView1.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, otherwise its own bindings would not be recomputed
        // on a full rebind.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the all-properties notification of the model is handled.
        if (localFieldId == 0 && fieldId == 0) {
            // Only the bit is set here; the pass itself is scheduled by the framework after this
            // method returns true.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include, so any LiveData the list observes follows this
        // screen's lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false for other ids lets callers that set variables by id tell that this
        // layout does not use them.
        if (QuestionnaireBindingVars.templateListModel == variableId) {
            setModel((FormTemplateListViewModel) variable);
            return true;
        }
        return false;
    }
}
