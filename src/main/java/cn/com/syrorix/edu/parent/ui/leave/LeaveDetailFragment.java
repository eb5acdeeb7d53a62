/*
 * Shows one leave record's details by binding `fragment_leave_detail` to a `LeaveDetailViewModel`,
 * which loads the record from the "extra_id" and "extra_data" arguments. It also closes the host
 * activity when a request with code 18 returns.
 */
package cn.com.syrorix.edu.parent.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveDetailViewModel;

import unnamed.FragmentBinder;
import unnamed.LeaveRecord;

public class LeaveDetailFragment extends BaseFragment {

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return FragmentBinder.bind(this, inflater.inflate(R.layout.fragment_leave_detail, container, false),
                142, LeaveDetailViewModel.class, viewModel -> {
                    // Without arguments the view model is bound but nothing is loaded.
                    final Bundle arguments = getArguments();
                    if (arguments != null) {
                        final LeaveRecord record = (LeaveRecord) arguments.getSerializable("extra_data");
                        viewModel.loadLeave(arguments.getString("extra_id"), record);
                    }
                }).getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 18 is handled. The activity finishes whatever the result, but passes
        // `RESULT_OK` up only when the child returned it.
        if (requestCode == 18) {
            Activity activity = getActivity();
            if (activity != null) {
                if (resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
            }
        }
    }
}
