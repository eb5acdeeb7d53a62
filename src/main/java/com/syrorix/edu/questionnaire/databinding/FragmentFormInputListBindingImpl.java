/*
 * Connects an InputListViewModel to the answering screen using dirty bits. setInputListVM or
 * invalidateAll sets a bit and schedules a rebind. executeBindings reads and clears the bits under
 * the lock and attaches the submit listener. The title and the question container are located but
 * not written by binding, and the model is not observed, so changes inside it never rebind.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.syrorix.edu.parent.BR;
import com.syrorix.edu.questionnaire.input.InputListViewModel;

/**
 * Binds the submit button to inputListVM.submit. The title and the questions are put in by the
 * model once the questionnaire has loaded.
 */
public class FragmentFormInputListBindingImpl extends FragmentFormInputListBinding {
    // state: bit 0 model, bit 1 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView rootLayout;

    public FragmentFormInputListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the ScrollView root at index 0, then the title, question container and
        // submit button at 1 to 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    public FragmentFormInputListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[2], (Button) bindings[3]);
        this.rootLayout = (ScrollView) bindings[0];
        // Clears the tags that located these views, freeing each view's tag.
        this.rootLayout.setTag(null);
        this.tvFormInputTitle.setTag(null);
        this.llFormInputQuestions.setTag(null);
        this.btnFormInputSubmit.setTag(null);
        // Lets the binding be retrieved from its root view later.
        setRootTag(root);
        // The full-rebind bit makes the first pass set the submit listener state even with no
        // model yet.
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
        if (BR.inputListVM == variableId) {
            setInputListVM((InputListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setInputListVM(@Nullable InputListViewModel inputListVM) {
        this.mInputListVM = inputListVM;
        synchronized (this) {
            // A fresh binding at 0x2 becomes 0x3 here, and one pass covers both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputListVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered, so no notification is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock keeps a concurrent setInputListVM from being
            // lost: its bit lands after the clear and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputListViewModel model = this.mInputListVM;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model clears the listener. The reference captured here stays bound to this
            // model until the next model change or full rebind.
            this.btnFormInputSubmit.setOnClickListener(model != null ? model::submit : null);
        }
    }
}
