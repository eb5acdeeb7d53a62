/*
 * Connects a CreationInputHeaderViewModel to the header views through dirty-bit bookkeeping.
 * setModel or invalidateAll sets a bit and schedules a rebind. executeBindings later reads and
 * clears the bits under the lock and re-attaches the click listener. Only the next button is
 * touched by binding; the two text boxes are located and exposed but never written. The model is
 * not observed, so changes inside it never trigger a rebind.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import unnamed.QuestionnaireBindingVars;
import com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel;

/**
 * Binds the next button to model.next; the boxes are read by the model when it is tapped.
 */
public class FragmentFormCreationInputHeaderBindingImpl extends FragmentFormCreationInputHeaderBinding {
    // state: bit 0 model, bit 1 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentFormCreationInputHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the root layout at index 0, and the title box, questions box and
        // next button at 1 to 3, matching the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    public FragmentFormCreationInputHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which agrees with onFieldChange always returning false.
        super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2], (Button) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to locate these views leaves each view's tag
        // free for other uses.
        this.rootLayout.setTag(null);
        this.etFormCreationTitle.setTag(null);
        this.etFormCreationQuestions.setTag(null);
        this.btnFormCreationNext.setTag(null);
        // Associates this binding with the root view, so it can be looked up again from that view.
        setRootTag(root);
        // Starts from the full-rebind bit, so the first pass clears the listener state even before
        // any model is set.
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
        if (QuestionnaireBindingVars.model == variableId) {
            setModel((CreationInputHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable CreationInputHeaderViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // ORing keeps any pending full rebind: a fresh binding at 0x2 becomes 0x3, and a
            // single pass handles both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(QuestionnaireBindingVars.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered for observation, so no change notification is ever acted on here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing together under the lock means a setModel arriving mid-pass sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreationInputHeaderViewModel model = this.mModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model removes the listener, so taps do nothing until a model is set. The
            // method reference is captured now, so only a later setModel or invalidateAll switches
            // it to another model.
            this.btnFormCreationNext.setOnClickListener(model != null ? model::next : null);
        }
    }
}
