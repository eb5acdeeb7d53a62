/*
 * Declares the create button and the model slot of the my-questionnaires screen. The list itself
 * lives in an included layout bound by the subclass.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.MyFormListViewModel;

/**
 * Base for fragment_my_form_list: the swipe list include bound to the MyFormListViewModel.
 */
public abstract class FragmentMyFormListBinding extends ViewDataBinding {
    /**
     * The button that the subclass wires to the model's openCreateForm.
     */
    @NonNull
    public final Button btnMyFormCreate;

    /**
     * Set through the subclass's setter, which registers it for change notifications and schedules
     * a rebind.
     */
    @Bindable
    public MyFormListViewModel mModel;

    public FragmentMyFormListBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnMyFormCreate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMyFormCreate = btnMyFormCreate;
    }
}
