/*
 * Declares the title view and the FormSummary slot for one row of the questionnaire list; the
 * subclass copies the summary's title into the view.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.FormSummary;

/**
 * Base for a row of the questionnaire list: the title of the bound FormSummary.
 */
public abstract class ListItemFormBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFormTitle;

    /**
     * Set through the subclass's setter, which marks the row dirty; assigning it directly does not
     * refresh the view.
     */
    @Bindable
    public FormSummary mFormData;

    public ListItemFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFormTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFormTitle = tvFormTitle;
    }
}
