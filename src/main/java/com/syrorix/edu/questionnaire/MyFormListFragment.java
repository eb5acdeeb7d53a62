/*
 * Inflates the my-questionnaires layout and has FragmentBinder bind a MyFormListViewModel under
 * itemListModel. The model is stored in viewModel only when the ready callback fires, so the field
 * is null until then and any code reading it must allow for that.
 */
package com.syrorix.edu.questionnaire;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrorix.commontools.ui.IFragment;

import unnamed.FragmentBinder;
import unnamed.OnModelReadyListener;
import unnamed.QuestionnaireBindingVars;

public class MyFormListFragment extends IFragment {
    public MyFormListViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_form_list, container, false);
        FragmentBinder.bind(this, v, QuestionnaireBindingVars.itemListModel, MyFormListViewModel.class, new OnModelReadyListener<MyFormListViewModel>() {
            @Override
            public void onModelReady(MyFormListViewModel model) {
                viewModel = model;
            }
        });
        return v;
    }
}
