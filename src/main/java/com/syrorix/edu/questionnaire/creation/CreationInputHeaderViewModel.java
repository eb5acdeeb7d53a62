/*
 * Drives the questionnaire creation input. onBindingReady stores the binding, reads the arguments,
 * and loads a template into the two boxes at most once. next parses the boxes into a FormData and
 * checks it. It then either saves the form as a template and closes the activity, or replaces this
 * fragment with a PublishSetFragment carrying the form. setLifecycleOwner ties
 * CreationListFragment.publishSignal to the activity, which finishes once publishing signals. The
 * binding must be set before loadTemplate's callback or next runs, since both use its text boxes.
 */
package com.syrorix.edu.questionnaire.creation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.PublishSetFragment;
import com.syrorix.edu.questionnaire.R;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputHeaderBinding;

import java.util.ArrayList;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.FormData;
import unnamed.FormSummary;

/**
 * The creation input: a title and the questions, one per line. "Next" shows the publish settings
 * with the new questionnaire in this screen's place; with "extra_template_create" it saves a template instead. A
 * template passed as "extra_data" fills the boxes first. The screen closes on the publish signal.
 */
public class CreationInputHeaderViewModel extends ViewModelObservable implements SimpleFragment.Callback {
    /**
     * Set in onBindingReady; loadTemplate's callback and next both read the title and question
     * boxes through it.
     */
    public FragmentFormCreationInputHeaderBinding binding;
    public boolean templateCreate;
    /**
     * Stays true after the first template request, so a later onBindingReady doesn't reload the
     * template and overwrite what the user has typed.
     */
    private boolean templateRequested;

    public CreationInputHeaderViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBindingReady(Bundle arguments, ViewDataBinding binding) {
        this.binding = (FragmentFormCreationInputHeaderBinding) binding;
        // Missing arguments mean a normal questionnaire, not a template.
        templateCreate = arguments != null && arguments.getBoolean("extra_template_create");
        FormSummary template = arguments != null ? (FormSummary) arguments.getSerializable("extra_data") : null;
        if (template != null && !templateRequested) {
            templateRequested = true;
            loadTemplate(template.id);
        }
    }

    /** Closes the screen, with the publish settings shown in it, once a questionnaire is saved. */
    public final Observer<Boolean> publishObserver = signal -> {
        // Any non-null value closes the activity; null is ignored.
        if (signal != null && getActivity() != null) {
            getActivity().finish();
        }
    };

    /**
     * The publish signal is observed for as long as the activity lives, since the publish settings
     * take this screen's place in it.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The activity, not the fragment, is the owner, so the observer keeps running after the
        // publish settings replace this fragment.
        if (getActivity() instanceof LifecycleOwner) {
            CreationListFragment.publishSignal.observe((LifecycleOwner) getActivity(), publishObserver);
        }
    }

    public void loadTemplate(String id) {
        new ICallback<FormData>() {
            @Override
            public void onCallback(ApiResult<FormData> result) {
                FormData template = result.getData();
                if (result.isSuccess() && template != null) {
                    // A failed or empty result leaves both boxes as they are.
                    binding.etFormCreationTitle.setText(template.title);
                    StringBuilder questions = new StringBuilder();
                    if (template.questions != null) {
                        for (FormData.Question q : template.questions) {
                            questions.append(q.title).append('\n');
                        }
                    }
                    // Each question goes on its own line, and trim drops the final newline, so the
                    // titles Q1 and Q2 become Q1, a newline, then Q2.
                    binding.etFormCreationQuestions.setText(questions.toString().trim());
                }
            }
        }.executeByCall(App.INSTANCE.getApi().getQuestionnaire(id, App.INSTANCE.getUser().getUserId(), null));
    }

    public void next(View v) {
        FormData form = new FormData();
        form.title = binding.etFormCreationTitle.getText().toString().trim();
        form.questions = new ArrayList<>();
        // Each non-blank line, trimmed, becomes one question. For example, a line a, an empty line
        // and a line " b " give the two questions a and b.
        for (String line : binding.etFormCreationQuestions.getText().toString().split("\n")) {
            if (!line.trim().isEmpty()) {
                FormData.Question question = new FormData.Question();
                question.title = line.trim();
                form.questions.add(question);
            }
        }
        // The title is checked before the questions, so only one hint shows at a time.
        if (form.title.isEmpty()) {
            Toast.makeText(getApplication(), R.string.questionnaire_title_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (form.questions.isEmpty()) {
            Toast.makeText(getApplication(), R.string.questionnaire_questions_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (templateCreate) {
            // A template is stamped with the school id, and the current user is recorded as both
            // its creator and its modifier.
            form.template = true;
            form.schoolId = App.INSTANCE.getSchoolId();
            form.createBy = App.INSTANCE.getUser().getUserId();
            form.modifyBy = form.createBy;
            new ApiCallTask<String>(getActivity()) {
                @Override
                public boolean onResult(ApiResult<String> result) {
                    // Only success shows the toast and closes the screen; on failure the input
                    // stays open.
                    if (result.isSuccess()) {
                        Toast.makeText(getApplication(), R.string.questionnaire_template_saved, Toast.LENGTH_SHORT).show();
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    return false;
                }
            }.executeByCall(App.INSTANCE.getApi().createQuestionnaire(form));
            return;
        }
        Bundle extras = new Bundle();
        extras.putSerializable("extra_data", form);
        PublishSetFragment publishSet = new PublishSetFragment();
        publishSet.setArguments(extras);
        // The publish settings take over this fragment's container id. The back stack entry lets
        // Back return to this input.
        Fragment input = getFragment();
        input.getParentFragmentManager().beginTransaction()
                .replace(input.getId(), publishSet)
                .addToBackStack(null)
                .commit();
        // Switches the activity title to match the publish settings.
        getActivity().setTitle(R.string.questionnaire_publish_set);
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
    }
}
