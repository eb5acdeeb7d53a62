/*
 * Edits an existing leave record by reusing the create flow, pre-filling the date range picker and
 * the leave type from the record in leave. On submit it validates the form and sends an update
 * request. The leave field must be set before bindCalendar or setLeaveTypes run, because both read
 * it. submit checks type, start, end, days and reason in that order and keeps the first failing
 * message. After that it runs validateInput and the current-student lookup. Only when no message
 * remains does it build a LeaveRequest with the record's id and post it.
 */
package cn.com.syrorix.edu.parent.ui.leave.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import java.io.IOException;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.DateRangePicker;
import unnamed.LeaveRecord;
import unnamed.LeaveRequest;
import unnamed.LeaveType;
import unnamed.StudentProfileSpec;
import unnamed.ToastUtil;

public class LeaveEditViewModel extends LeaveCreateViewModel{
    /**
     * Record being edited. Its id goes into the update request, and its start time, end time and
     * type seed the picker and the type selection.
     */
    public LeaveRecord leave;

    public LeaveEditViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void bindCalendar(FragmentActivity activity) {
        if (activity != null) {

            String startTime = DateRangePicker.DATE_FORMAT.format(leave.startTime);
            String endTime = DateRangePicker.DATE_FORMAT.format(leave.endTime);
            // The picker opens on the record's existing range, formatted with the picker's own
            // DATE_FORMAT.
            calendar = new DateRangePicker(((FragmentActivity) getContext()), startTime, endTime);
            bindChild(calendar.getPicker(true), 253, 81);
            bindChild(calendar.getPicker(false), 99, 81);
        }
    }

    @Override
    public void setLeaveTypes(List<LeaveType> leaveTypes) {
        if (leaveTypes != null) {
            // There is no break, so if several types share the record's name the last match wins.
            // If none match, selectedTypeIndex keeps whatever value it already had.
            for (int i = 0; i < leaveTypes.size(); i++) {
                if (TextUtils.equals(leaveTypes.get(i).name, leave.type)) {
                    selectedTypeIndex = i;
                }
            }
        }
        // The index is chosen before the list is handed to the parent.
        super.setLeaveTypes(leaveTypes);
    }

    @Override
    public void submit() {
        Application application = getApplication();
        String msg = null;
        String start = "";
        String end = "";
        if (selectedTypeIndex < 0) {
            msg = application.getString(2131887145);
        } else {
            // A start or end text equal to the picker's placeholder is treated as not chosen, and
            // the matching message is shown.
            String currentDate = calendar.placeholder;
            start = getStartDateText();
            if (currentDate.equals(start)) {
                msg = application.getString(2131887144);
            } else {
                end = getEndDateText();
                if (currentDate.equals(end)) {
                    msg = application.getString(2131887142);
                } else if (days <= 0) {
                    msg = application.getString(2131887141);
                } else if (TextUtils.isEmpty(reason)) {
                    msg = application.getString(2131887143);
                }
            }
        }
        // validateInput runs only when every field check passed. If it throws an IOException, that
        // exception's message becomes the one shown.
        if (msg == null) {
            try {
                validateInput();
            } catch (IOException e) {
                msg = e.getMessage();
                e.printStackTrace();
            }
        }

        // This lookup runs even when a message is already set, so a missing current student
        // overrides any earlier message.
        StudentProfile student = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        if (student == null) {
            msg = application.getString(2131887146);
        }
        if (msg != null) {
            ToastUtil.show(getContext(), msg);
        } else {
            LeaveRequest request = new LeaveRequest();
            request.id = leave.id;
            request.type = leaveTypes.get(selectedTypeIndex).name;
            // Seconds are appended to the picker text. For example, a text ending in 08:30 is sent
            // as 08:30:00.
            request.startTime = start + ":00";
            request.endTime = end + ":00";

            request.day = days;
            request.reason = reason;
            request.studentId = student.getId();
            // An edited leave is always resubmitted with status P, the status the list row colours
            // orange.
            request.status = LeaveRecord.LeaveStatus.P.name();
            request.modifyBy = App.INSTANCE.getUser().getId();

            new ApiCallTask<String>(getContext(), getApplication().getString(2131887162), true, false) {
                @Override
                public boolean onResult(ApiResult<String> result) {
                    // On success, RESULT_OK is set on the activity before the result dialog opens.
                    // onResult returns false in every case.
                    if (result.isSuccess()) {
                        FragmentActivity activity = (FragmentActivity) getOwnerContext();
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK);
                            showResultDialog(getDialogContext(), 2131231220, 2131886274);
                        }
                    }
                    return false;
                }
            }.executeByCall(App.INSTANCE.getApi().updateLeave(request));
        }
    }
}
