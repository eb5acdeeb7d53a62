/*
 * Edit variant of the create calendar. It fills `selectedDays` from the dates of the `LeaveRecord`
 * passed as "extra_data", then hands that map and its day count to a `LeaveEditCalendarViewModel`.
 * The binding gets this fragment as lifecycle owner.
 */
package cn.com.syrorix.edu.parent.ui.leave;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveEditCalendarViewModel;

import java.text.SimpleDateFormat;

import unnamed.FragmentBinder;
import unnamed.LeaveRecord;

public class LeaveEditCalendarFragment extends LeaveCreateCalendarFragment {

    /*
            保持已经选择的状态

             */

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding root = FragmentBinder.bind(this, createCalendarView(inflater, container),
                140, LeaveEditCalendarViewModel.class, viewModel -> {
                    // The inherited field is assigned before anything else in the callback uses
                    // the model.
                    this.viewModel = viewModel;
                    final LeaveRecord leave;
                    final Bundle arguments = getArguments();
                    if (arguments != null) {
                        leave = (LeaveRecord) arguments.getSerializable("extra_data");
                        // `bindEditLeave` runs only when arguments exist. Otherwise `leave` stays
                        // null and no dates are prefilled.
                        viewModel.bindEditLeave(leave);
                    } else {
                        leave = null;
                    }
                    if (leave != null && leave.dates != null) {
                        calendarView.setFilterResponseId(leave.id);
                        SimpleDateFormat sdf = LeaveRecord.LeaveDate.getDateFormat();
                        for (LeaveRecord.LeaveDate date : leave.dates) {
                            if (date.type != null) {
                                // Dates whose type `convert` maps to null are skipped. Two entries
                                // with the same formatted date string leave the later one in the
                                // map.
                                Integer type = LeaveRecord.LeaveDate.convert(date.type, false);
                                if (type != null) {
                                    selectedDays.put(date.getDateString(sdf), type);
                                }
                            }
                        }
                    }
                    // These run even when nothing was prefilled, so the model then receives the
                    // map as it stands.
                    viewModel.setDurationText(LeaveRecord.getDays(selectedDays.values(), true));
                    viewModel.setSelectedDates(selectedDays);
                });
        // A lifecycle owner lets the binding observe LiveData in the model and update the views.
        root.setLifecycleOwner(this);
        return root.getRoot();
    }
}
