/*
 * Declares the title view and the MyFormItemViewModel slot for one row of the list of the user's
 * own questionnaires; the subclass fills the title from the item.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.list.MyFormItemViewModel;

/**
 * Base for a row of the list of my questionnaires: the title of the bound MyFormItemViewModel.
 */
public abstract class ListItemMyFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMyFormTitle;

    /**
     * Written by the subclass's setter, which also marks the row dirty and schedules a rebind.
     */
    @Bindable
    public MyFormItemViewModel mMyFormItem;

    public ListItemMyFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMyFormTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMyFormTitle = tvMyFormTitle;
    }
}
