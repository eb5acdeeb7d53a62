package com.syrorix.edu.questionnaire.input;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;

import unnamed.FormSummary;

/**
 * The answering screen of one questionnaire, opened from the list of questionnaires with the
 * FormSummary as "extra_data". It titles the screen with the questionnaire's title.
 */
public class InputListViewModel extends LiveListViewModel implements SimpleFragment.Callback {
    public FormSummary form;

    public InputListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBindingReady(Bundle arguments, ViewDataBinding binding) {
        form = arguments != null ? (FormSummary) arguments.getSerializable("extra_data") : null;
        if (form != null && form.title != null && getActivity() != null) {
            getActivity().setTitle(form.title);
        }
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
    }
}
