/*
 * Leave record list screen. It binds `fragment_leave_list` to a `LeaveListViewModel` and keeps
 * that model so it can refresh when a launched screen returns `RESULT_OK`. The menu's calendar
 * item opens `PagedLeaveDialogFragment`, and every pause clears the leave-receipt notification
 * count in `CountRepository`.
 */
package cn.com.syrorix.edu.parent.ui.leave;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveListViewModel;
import cn.com.syrorix.edu.repository2.NotifyType;

import unnamed.CountRepository;
import unnamed.FragmentBinder;
import unnamed.OnModelReadyListener;

public class LeaveListFragment extends BaseFragment {

    private LeaveListViewModel viewModel;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return FragmentBinder.bind(this, inflater.inflate(R.layout.fragment_leave_list, container, false),
                144, LeaveListViewModel.class, new OnModelReadyListener<LeaveListViewModel>() {
                    @Override
                    public void onModelReady(LeaveListViewModel v) {
                        // The model is stored only here, and `onActivityResult` depends on this
                        // having run.
                        viewModel = v;
                    }
                }).getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so every child screen that returns `RESULT_OK` triggers a
        // reload.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.onRefresh();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_leave, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_calendar) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                // The dialog is shown only while the fragment is attached to an activity.
                new PagedLeaveDialogFragment().show(activity.getSupportFragmentManager(), "fragment_paged_leave_dates");
            }
        }
        // The superclass result is returned even after the calendar item was handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The count is cleared before the superclass pause runs, so leaving the screen counts as
        // having seen the receipts.
        CountRepository.INSTANCE.clearCount(NotifyType.TYPE_STUDENT_LEAVE_RECEIPT);
        super.onPause();
    }
}
