/*
 * Shows one homework through HomeworkDetailViewModel, bound to fragment_homework_detail. Once the
 * model is ready, it loads the homework from the id and optional Homework object in the arguments.
 * When a started activity returns RESULT_OK, it posts 1 to the static refreshSignal, reloads the
 * replies and passes OK on to its own activity. onDestroy resets the signal to null.
 */
package cn.com.syrorix.edu.parent.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkDetailViewModel;

import unnamed.FragmentBinder;
import unnamed.Homework;
import unnamed.OnModelReadyListener;

public class HomeworkDetailFragment extends BaseFragment {
    /**
     * Because this is static, one value is shared by every instance and every observer in the
     * process.
     */
    public static final MutableLiveData<Integer> refreshSignal = new MutableLiveData<>();
    public HomeworkDetailViewModel viewModel;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding viewDataBinding = FragmentBinder.bind(HomeworkDetailFragment.this, inflater.inflate(R.layout
                .fragment_homework_detail, container, false), 123, HomeworkDetailViewModel.class, new OnModelReadyListener<HomeworkDetailViewModel>() {
            @Override
            public void onModelReady(HomeworkDetailViewModel model) {
                viewModel = model;
                Bundle args = getArguments();
                if (args != null) {
                    // The id comes from extra_id, and a Homework object, if any, comes from
                    // extra_data.
                    model.loadHomework(args.getString("extra_id"), (Homework) args.getSerializable("extra_data"));
                }
            }
        });
        viewDataBinding.setLifecycleOwner(this);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            refreshSignal.setValue(1);
            // viewModel is only set in onModelReady, so a result that arrives before the model is
            // ready would hit null here.
            viewModel.replyContentViewModel.refreshReply();
            final Activity activity = getActivity();
            if (activity != null) {
                // Passing OK on lets the screen that opened this activity react as well.
                activity.setResult(resultCode);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Resetting to null keeps observers that attach later from receiving a stale 1.
        refreshSignal.setValue(null);
        super.onDestroy();
    }
}
