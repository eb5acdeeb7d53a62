/*
 * Fills one questionnaire list row from a FormSummary using dirty bits. setFormData or
 * invalidateAll sets a bit and schedules a rebind. executeBindings clears the bits under the lock
 * and writes the title, so a recycled row shows its new summary after the next pass.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.syrorix.edu.parent.BR;
import unnamed.FormSummary;

/**
 * Shows the questionnaire's title. The summary is not observed: setting it again refreshes the row.
 */
public class ListItemFormBindingImpl extends ListItemFormBinding {
    // state: bit 0 form data, bit 1 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ListItemFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the row's LinearLayout at index 0 and the title view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    public ListItemFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFormTitle.setTag(null);
        setRootTag(root);
        // The full-rebind bit means the first pass writes the title even when no summary is set.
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
        if (BR.formData == variableId) {
            setFormData((FormSummary) variable);
            return true;
        }
        return false;
    }

    public void setFormData(@Nullable FormSummary formData) {
        this.mFormData = formData;
        synchronized (this) {
            // A fresh row at 0x2 becomes 0x3; a reused row already bound goes from 0 to 0x1, and
            // either value passes the check in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.formData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen under one lock, so a setFormData arriving during the pass sets
            // a bit afterwards and is bound on the next pass.
            mDirtyFlags = 0;
        }
        FormSummary formData = this.mFormData;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null summary, or a summary with a null title, passes null, which blanks the view
            // instead of leaving a previous row's title in place.
            TextViewBindingAdapter.setText(this.tvFormTitle, formData != null ? formData.title : null);
        }
    }
}
