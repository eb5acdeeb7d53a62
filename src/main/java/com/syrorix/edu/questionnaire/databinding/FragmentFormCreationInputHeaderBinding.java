/*
 * Declares the views and the model slot of the questionnaire creation input header. Subclasses
 * fill these in through the constructor and decide how the model reaches the views.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel;

/**
 * Base for the creation input: the title box, the questions box (one per line) and the next
 * button, with the CreationInputHeaderViewModel as model.
 */
public abstract class FragmentFormCreationInputHeaderBinding extends ViewDataBinding {
    @NonNull
    public final EditText etFormCreationTitle;
    @NonNull
    public final EditText etFormCreationQuestions;
    @NonNull
    public final Button btnFormCreationNext;

    /**
     * Set only through the subclass's setter, which also marks the binding dirty, so assigning the
     * field directly schedules no rebind.
     */
    @Bindable
    public CreationInputHeaderViewModel mModel;

    /**
     * The three views arrive already located in the inflated layout, and the final fields fix them
     * for the binding's lifetime.
     */
    public FragmentFormCreationInputHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etFormCreationTitle, EditText etFormCreationQuestions, Button btnFormCreationNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFormCreationTitle = etFormCreationTitle;
        this.etFormCreationQuestions = etFormCreationQuestions;
        this.btnFormCreationNext = btnFormCreationNext;
    }
}
