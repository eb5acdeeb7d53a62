/*
 * Runs the three registration steps as separate instances of one activity, all driven by one
 * RegisterViewModel. The intent's step extra chooses the layout and the view model's mode, and the
 * phone and verified-student extras seed the view model. The view model is attached after the
 * layout is bound.
 */
package cn.com.syrorix.edu.parent.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.ActivityRegisterStep1Binding;
import cn.com.syrorix.edu.parent.databinding.ActivityRegisterStep2Binding;
import cn.com.syrorix.edu.parent.databinding.ActivityRegisterStep3Binding;
import cn.com.syrorix.edu.parent.ui.BaseActivity;
import cn.com.syrorix.edu.parent.ui.account.viewmodel.RegisterViewModel;

import unnamed.StudentProfileSource;

public class RegisterActivity extends BaseActivity {

    /**
     * The step number stored in the intent; a missing value reads as 0, the first step.
     */
    private static final String EXTRA_STEP = "extra_step";
    /**
     * Holds the verified StudentProfileSource; when absent, getSerializableExtra gives null and
     * the view model receives null.
     */
    private static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_PHONE = "phone";
    public RegisterViewModel viewModel;

    /**
     * Static helper with its own parameters, so the no-argument getIntent() in onCreate still
     * reads the intent that started the activity. The extras in data are merged into the intent
     * next to the step.
     */
    public static Intent getIntent(Context context, int step, Bundle data) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(EXTRA_STEP, step);
        if (data != null) intent.putExtras(data);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(RegisterViewModel.class);
        Intent intent = getIntent();
        // Step 1 shows the second layout and step 2 the third. Any other value, including the
        // default 0, shows the first layout.
        int i = intent.getIntExtra(EXTRA_STEP, 0);
        viewModel.setMode(i);
        viewModel.onPhoneChanged(intent.getStringExtra(EXTRA_PHONE));

        viewModel.setVerifiedStudent((StudentProfileSource) intent.getSerializableExtra(EXTRA_DATA));

        if (i == 1) {
            ActivityRegisterStep2Binding binding = setContentWithoutToolbar(R.layout.activity_register_step_2);
            binding.setViewModel(viewModel);
        } else if (i == 2) {
            ActivityRegisterStep3Binding binding = setContentWithoutToolbar(R.layout.activity_register_step_3);
            binding.setViewModel(viewModel);
        } else {
            ActivityRegisterStep1Binding binding = setContentWithoutToolbar(R.layout.activity_register_step_1);
            binding.setViewModel(viewModel);
        }

        viewModel.attachActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored while a request is in progress, so a step cannot be left
        // mid-request.
        if (viewModel.isLoading()) return;
        super.onBackPressed();
    }
}
