/*
 * Hosts one step of a three-step flow for binding a child, with each step running as its own
 * instance of this activity. The instance is launched with an "extra_step" number and, optionally,
 * an "extra_data" profile. onCreate hands both to a BindChildViewModel and inflates that step's
 * layout. When a step closes with result code 300, each later instance passes the code back to the
 * instance that started it.
 */
package cn.com.syrorix.edu.parent.ui.children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.ActivityBindChildStep1Binding;
import cn.com.syrorix.edu.parent.databinding.ActivityBindChildStep2Binding;
import cn.com.syrorix.edu.parent.databinding.ActivityBindChildStep3Binding;
import cn.com.syrorix.edu.parent.ui.BaseActivity;
import cn.com.syrorix.edu.parent.ui.children.viewmodel.BindChildViewModel;

import unnamed.StudentProfileSource;

public class BindChildActivity extends BaseActivity {
    public int step;

    public BindChildViewModel viewModel;

    /**
     * Any extras in data, such as the profile found on the first step, are merged into the intent,
     * so the next step can read them back in onCreate.
     */
    public static Intent getIntent(Context context, int step, Bundle data) {
        Intent intent = new Intent(context, BindChildActivity.class);
        intent.putExtra("extra_step", step);
        if (data != null) {
            intent.putExtras(data);
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 300 is set by the final step after a successful bind. Only instances past step 0
        // copy it to their own result, so the code travels back through the stacked step
        // activities but stops at the first one.
        if (resultCode == 300 && step > 0) {
            // 绑定了孩子
            setResult(300);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // isBackHandled currently returns false, so back always falls through to the default
        // behaviour.
        if (!viewModel.isBackHandled()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(BindChildViewModel.class);
        Intent intent = getIntent();
        // A missing extra gives 0, which is the first step.
        step = intent.getIntExtra("extra_step", 0);
        viewModel.setStep(step);
        // This is null when no "extra_data" was passed, as on step 0.
        StudentProfileSource profile = (StudentProfileSource) intent.getSerializableExtra("extra_data");
        viewModel.setChildInfo(profile);

        // Step 1 uses the step-2 layout and step 2 uses the step-3 layout. Step 0, and any other
        // value, uses the step-1 layout.
        if (step == 1) {
            ActivityBindChildStep2Binding binding = setContentWithoutToolbar(R.layout.activity_bind_child_step_2);
            binding.setViewModel(viewModel);
        } else if (step == 2) {
            ActivityBindChildStep3Binding binding = setContentWithoutToolbar(R.layout.activity_bind_child_step_3);
            binding.setViewModel(viewModel);
        } else {
            ActivityBindChildStep1Binding binding = setContentWithoutToolbar(R.layout.activity_bind_child_step_1);
            binding.setViewModel(viewModel);
        }
        viewModel.setLifecycleOwner(this);
    }
}
