/*
 * Declares the model slot for the template list screen, which has no directly exposed views
 * because the list lives in an included layout.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.template.FormTemplateListViewModel;

/**
 * Base for fragment_form_creation_templates: the swipe list include bound to the FormTemplateListViewModel.
 */
public abstract class FragmentFormCreationTemplatesBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setter, which also registers it for change notifications and
     * schedules a rebind.
     */
    @Bindable
    public FormTemplateListViewModel mModel;

    public FragmentFormCreationTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
