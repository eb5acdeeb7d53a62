/*
 * Fills one row of the user's own questionnaires from a MyFormItemViewModel using dirty bits.
 * setMyFormItem or invalidateAll sets a bit and schedules a rebind. executeBindings clears the
 * bits under the lock and writes the item's title. The item is not observed, so a title change
 * inside the same item shows only after the row is set or invalidated again.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syrorix.edu.questionnaire.list.MyFormItemViewModel;
import unnamed.QuestionnaireBindingVars;

/**
 * Shows the title of one of my questionnaires. The item is not observed: setting it again refreshes the row.
 */
public class ListItemMyFormBindingImpl extends ListItemMyFormBinding {
    // state: bit 0 item, bit 1 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public ListItemMyFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the row's LinearLayout at index 0 and the title view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    public ListItemMyFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange returning false.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMyFormTitle.setTag(null);
        setRootTag(root);
        // Begins with the full-rebind bit, so the first pass writes the title view even before an
        // item arrives.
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
        if (QuestionnaireBindingVars.myFormItem == variableId) {
            setMyFormItem((MyFormItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setMyFormItem(@Nullable MyFormItemViewModel item) {
        this.mMyFormItem = item;
        synchronized (this) {
            // Setting bit 0 on a row already bound, with flags at 0, gives 0x1, which is enough
            // for executeBindings to rewrite the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(QuestionnaireBindingVars.myFormItem);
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
            // Copied and cleared under the lock, so an item set during the pass is picked up by
            // the following pass.
            mDirtyFlags = 0;
        }
        MyFormItemViewModel item = this.mMyFormItem;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, null is passed and the view is blanked, so a recycled row never keeps
            // an earlier title.
            TextViewBindingAdapter.setText(this.tvMyFormTitle, item != null ? item.getTitle() : null);
        }
    }
}
