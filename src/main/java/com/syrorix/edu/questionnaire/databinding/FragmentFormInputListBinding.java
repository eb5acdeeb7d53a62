/*
 * Declares the answering screen's title, question container and submit button, plus the slot for
 * its InputListViewModel. The subclass binds only the button; the model writes the title and
 * question rows into these views itself.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.InputListViewModel;

/**
 * Base for the answering screen: the questionnaire's title, the box its questions are put in and
 * the submit button, with the InputListViewModel as inputListVM.
 */
public abstract class FragmentFormInputListBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFormInputTitle;
    @NonNull
    public final LinearLayout llFormInputQuestions;
    @NonNull
    public final Button btnFormInputSubmit;

    /**
     * Set through the subclass's setter, which marks the binding dirty and schedules the rebind
     * that wires the submit button.
     */
    @Bindable
    public InputListViewModel mInputListVM;

    /**
     * The views come from the inflated layout and stay fixed as final fields for the binding's
     * lifetime.
     */
    public FragmentFormInputListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvFormInputTitle, LinearLayout llFormInputQuestions, Button btnFormInputSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFormInputTitle = tvFormInputTitle;
        this.llFormInputQuestions = llFormInputQuestions;
        this.btnFormInputSubmit = btnFormInputSubmit;
    }
}
