/*
 * Backs one row of the user's questionnaire list. The row's text binds to getTitle, and openForm,
 * used as the row's click handler, hands the whole FormSummary under "extra_data" to
 * SimpleFragment.start, together with the input-list layout, its binding variable inputListVM and
 * InputListViewModel.
 */
package com.syrorix.edu.questionnaire.list;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.parent.BR;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.input.InputListViewModel;

import unnamed.FormSummary;

/**
 * A row of "my questionnaires": its title, and a tap opens the questionnaire with its questions.
 */
public class MyFormItemViewModel extends ViewModelObservable {
    public final FormSummary form;

    public MyFormItemViewModel(@NonNull Application application, FormSummary form) {
        super(application);
        this.form = form;
    }

    public String getTitle() {
        return form.title;
    }

    public void openForm(View view) {
        Bundle extras = new Bundle();
        extras.putSerializable("extra_data", form);
        // The page title is read from the Application's resources; the tapped view only supplies
        // the Context to start from.
        SimpleFragment.start(view.getContext(), getApplication().getString(R.string.questionnaire_detail),
                R.layout.fragment_form_input_list, BR.inputListVM, InputListViewModel.class, extras);
    }
}
