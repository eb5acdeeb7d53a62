/*
 * Drives the answering screen of one questionnaire. Once the binding is ready, onBindingReady
 * reads the FormSummary argument and calls load. load fetches the questionnaire, and showQuestions
 * builds a numbered label and a text box for each question, keeping the boxes in answerViews. The
 * submit button, wired by the binding, calls submit. submit pairs each box with the question at
 * the same index and posts the answers. On success it raises FormListViewModel.refreshSignal and
 * finishes the activity.
 */
package com.syrorix.edu.questionnaire.input;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.FormListViewModel;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.databinding.FragmentFormInputListBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.FormData;
import unnamed.FormSummary;
import unnamed.QuestionnaireAnswers;
import unnamed.StudentProfileSpec;

/**
 * The answering screen of one questionnaire, opened from the list of questionnaires with the
 * FormSummary as "extra_data". It titles the screen with the questionnaire's title, loads its
 * questions (GET api/questionnaires?id=), gives each a text box and sends the answers, for the
 * current pupil unless the user is a teacher (POST api/questionnaires/{id}/answers).
 */
public class InputListViewModel extends LiveListViewModel implements SimpleFragment.Callback {
    /**
     * The summary passed in the arguments; its id is what load requests, and it stays null when
     * the arguments carry none.
     */
    public FormSummary form;
    /** The loaded questionnaire; null until it has loaded. */
    public FormData formData;
    /**
     * Held so showQuestions can reach the title view and the question container after the
     * asynchronous load returns.
     */
    public FragmentFormInputListBinding binding;
    /** One text box per question of formData, in its order. */
    public final List<EditText> answerViews = new ArrayList<>();

    public InputListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBindingReady(Bundle arguments, ViewDataBinding binding) {
        // The cast fails unless this model is used with the answering layout's binding.
        this.binding = (FragmentFormInputListBinding) binding;
        // Missing arguments or a missing "extra_data" entry leave form null. In that case no load
        // starts, formData never gets set and submit does nothing.
        form = arguments != null ? (FormSummary) arguments.getSerializable("extra_data") : null;
        if (form != null && form.title != null && getActivity() != null) {
            getActivity().setTitle(form.title);
        }
        if (form != null) {
            // Shows the summary's title right away; showQuestions later overwrites it with the
            // loaded questionnaire's title.
            this.binding.tvFormInputTitle.setText(form.title);
            load();
        }
    }

    public void load() {
        // load reads form.id, so it relies on onBindingReady having found a non-null form before
        // calling it.
        new ICallback<FormData>() {
            @Override
            public void onCallback(ApiResult<FormData> result) {
                // A success that carries no data is neither shown nor reported as an error, so the
                // screen keeps only its title.
                if (result.isSuccess() && result.getData() != null) {
                    showQuestions(result.getData());
                } else if (result.isError() && getActivity() != null) {
                    result.showError(getActivity());
                }
            }
        }.executeByCall(App.INSTANCE.getApi().getQuestionnaire(form.id, App.INSTANCE.getUser().getUserId(), null));
    }

    public void showQuestions(FormData data) {
        // Setting formData here is what enables submit, so answers can only be sent after a
        // successful load.
        formData = data;
        binding.tvFormInputTitle.setText(data.title);
        LinearLayout box = binding.llFormInputQuestions;
        // Clearing both the container and answerViews first keeps them in step, so a second load
        // replaces the rows instead of duplicating them.
        box.removeAllViews();
        answerViews.clear();
        // With null questions the screen stays empty and answerViews stays empty, so submit would
        // post an empty answer list.
        if (data.questions == null) {
            return;
        }
        for (int i = 0; i < data.questions.size(); i++) {
            TextView title = new TextView(box.getContext());
            // Numbers from 1: the question at index 0 titled "Age" shows as "1. Age".
            title.setText((i + 1) + ". " + data.questions.get(i).title);
            box.addView(title);
            EditText answer = new EditText(box.getContext());
            box.addView(answer);
            // answerViews index i always matches questions index i, and submit relies on that to
            // pair each answer with its question id.
            answerViews.add(answer);
        }
    }

    /** Sends the answers once every question has one. */
    public void submit(View v) {
        // Before any load succeeds, a tap does nothing.
        if (formData == null) {
            return;
        }
        QuestionnaireAnswers answers = new QuestionnaireAnswers();
        for (int i = 0; i < answerViews.size(); i++) {
            String content = answerViews.get(i).getText().toString().trim();
            // Trimming first means a box holding only spaces counts as empty. The first empty box
            // stops the loop, shows the toast and sends nothing, so no partial answer set is ever
            // posted.
            if (content.isEmpty()) {
                Toast.makeText(getApplication(), R.string.questionnaire_answer_all, Toast.LENGTH_SHORT).show();
                return;
            }
            answers.answers.add(new QuestionnaireAnswers.Answer(formData.questions.get(i).id, content));
        }
        // Only non-teachers attach a student. If there is no current student, studentId is sent as
        // null; for teachers this method leaves the field as QuestionnaireAnswers created it.
        if (!App.INSTANCE.getAppInfo().type.isTeacher()) {
            StudentProfile student = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
            answers.studentId = student != null ? student.getId() : null;
        }
        new ApiCallTask<String>(getActivity()) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    Toast.makeText(getApplication(), R.string.questionnaire_submitted, Toast.LENGTH_SHORT).show();
                    // Raises the shared refresh signal before closing, so the questionnaire list
                    // that observes it can reload after this screen is gone.
                    FormListViewModel.refreshSignal.setValue(true);
                    Activity activity = getActivity();
                    if (activity != null) {
                        // Finishing is skipped when the activity is already gone, but the toast
                        // and the refresh signal have still been issued.
                        activity.finish();
                    }
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().submitAnswers(formData.id, answers));
    }

    @Override
    public int getMenuResId() {
        // Returns 0, which is never a valid resource id, so no menu resource is named for this
        // screen.
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
    }
}
