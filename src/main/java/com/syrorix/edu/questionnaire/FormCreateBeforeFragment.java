/*
 * Shows the start page for creating a questionnaire, made of the root layout's first three
 * children. They open a blank creation form, a template list and a template-creation form, each in
 * a SimpleFragment titled from questionnaire_creation_selections. The third entry is visible only
 * while the observed permission list contains the template save permission. The fragment also
 * watches CreationListFragment.publishSignal and finishes its activity once a non-null value
 * arrives.
 */
package com.syrorix.edu.questionnaire;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.syrorix.commontools.ui.IFragment;
import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.edu.questionnaire.creation.CreationInputHeaderViewModel;
import com.syrorix.edu.questionnaire.creation.CreationListFragment;
import com.syrorix.edu.questionnaire.template.FormTemplateListViewModel;

import java.util.List;

import unnamed.App;
import unnamed.PermissionSpec;
import unnamed.QuestionnaireBindingVars;

public class FormCreateBeforeFragment extends IFragment {
    public View templateCreateView;
    /**
     * Runs on every permission update. templateCreateView must be assigned before the observe
     * call, which onCreateView ensures by order.
     */
    public Observer<List<String>> permissionObserver = new Observer<List<String>>() {
        @Override
        public void onChanged(List<String> strings) {
            templateCreateView.setVisibility(PermissionSpec.hasPermission(strings, "oa:questionnaire:mobile:template:save") ? View.VISIBLE : View.GONE);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_form_create_before, container, false);
        Context context = v.getContext();
        Resources resources = context.getResources();
        // Entries 0 to 2 serve as page titles, so the array needs at least three items. The root
        // must be a LinearLayout whose first three children are the entries.
        String[] selections = resources.getStringArray(R.array.questionnaire_creation_selections);
        LinearLayout parent = (LinearLayout) v;
        View creationInputHeaderView = parent.getChildAt(0);
        creationInputHeaderView.setOnClickListener(v1 -> SimpleFragment.start(getActivity(), selections[0],
                R.layout.fragment_form_creation_input_header, QuestionnaireBindingVars.model, CreationInputHeaderViewModel.class, null));

        View formTemplateListView = parent.getChildAt(1);
        formTemplateListView.setOnClickListener(v12 -> SimpleFragment.start(getActivity(), selections[1],
                R.layout.fragment_form_creation_templates, QuestionnaireBindingVars.templateListModel, FormTemplateListViewModel.class, null));

        templateCreateView = parent.getChildAt(2);
        // Observed with this fragment as owner, so updates stop when it is destroyed. LiveData
        // delivers any current list at once, so visibility is set immediately when permissions are
        // already loaded.
        App.INSTANCE.getRepository(PermissionSpec.class).getAuthority().permissions.observe(this, permissionObserver);
        templateCreateView.setOnClickListener(v13 -> {
            Bundle extras = new Bundle();
            // This page uses the same layout, binding variable and view model as the first entry
            // and differs only by this boolean extra.
            extras.putBoolean("extra_template_create", true);
            SimpleFragment.start(getActivity(), selections[2],
                    R.layout.fragment_form_creation_input_header, QuestionnaireBindingVars.model, CreationInputHeaderViewModel.class, extras);
        });

        //收到发布信号后关闭页面
        CreationListFragment.publishSignal.observe(FormCreateBeforeFragment.this, signal -> {
            // Null is ignored because MyFormListViewModel resets the signal to null after
            // consuming it. Any other value closes the host activity.
            if (signal != null) {
                finishActivity();
            }
        });

        return v;
    }

    /**
     * getActivity returns null when the fragment is detached, so finish is skipped then.
     */
    public final void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
