/*
 * Backs a leave-request form where the dates are picked on a calendar. The constructor reads the
 * current student and starts loading that school's leave types, and the chip group sets
 * selectedTypeIndex. The hosting screen supplies the reason and a map from date strings to day
 * types. submit validates those inputs, collects the uploaded pictures, builds a LeaveRequest with
 * one item per selected date and posts it, keeping the tapped view disabled while it works.
 * selectedTypeIndex indexes into leaveTypes, so it only means something once the types have loaded
 * and been bound to chips in the same order.
 */
package cn.com.syrorix.edu.parent.ui.leave.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.google.android.material.chip.ChipGroup;
import com.syrorix.edu.im.ui.viewmodel.UploadablePictureListViewModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.UploadedPicture;
import unnamed.StudentProfileSpec;
import unnamed.ImageLoadOptions;
import unnamed.LeaveRequest;
import unnamed.LeaveRecord;
import unnamed.ToastUtil;
import unnamed.LeaveType;

public class LeaveCreateCalendarViewModel extends UploadablePictureListViewModel {

    public String reason;
    public List<LeaveType> leaveTypes;
    /**
     * Text bound to the duration display; it starts at "0" and is replaced only through
     * setDurationText.
     */
    public String durationText = "0";
    /**
     * Keys are date strings parsed with LeaveRecord.LeaveDate's format, and each value is the day
     * type for that date. It must be set before submit, which reads its size without a null check.
     */
    public Map<String, Integer> selectedDates;

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadFailed = new MutableLiveData<>();

    /**
     * -1 means no type is chosen, which submit rejects.
     */
    public int selectedTypeIndex = -1;
    public StudentProfile studentProfile;

    public LeaveCreateCalendarViewModel(@NonNull Application application) {
        super(application, ImageLoadOptions.getResourceUri(R.drawable.ic_add_picture), "student-leave");
        // Read once here; if no student is current, loadLeaveTypes does nothing.
        studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        loadLeaveTypes();
    }

    /**
     * Maps the checked chip id to its position among the group's children. An id that matches no
     * child gives a null view, indexOfChild then returns -1, and the selection goes back to
     * unchosen.
     */
    public void selectType(ChipGroup chipGroup, int checkedId) {
        View checkedChip = chipGroup.findViewById(checkedId);
        int index = chipGroup.indexOfChild(checkedChip);
        selectedTypeIndex = index;
    }

    public int getSelectedTypeIndex() {
        return selectedTypeIndex;
    }

    @Bindable
    public String getDurationText() {
        return durationText;
    }

    @Bindable
    public List<LeaveType> getLeaveTypes() {
        return leaveTypes;
    }

    public String getReason() {
        return reason;
    }

    public void loadLeaveTypes() {
        if (studentProfile != null) {
            loading.setValue(true);
            loadFailed.setValue(false);
            // The request is keyed by the student's school. loading is cleared only once the
            // result reports finished, and loadFailed is raised at that point if the result was
            // not a success.
            App.INSTANCE.getApi().getLeaveTypes(studentProfile.getSchoolId()).enqueue(new ICallback<List<LeaveType>>() {
                @Override
                public void onCallback(ApiResult<List<LeaveType>> result) {
                    if (result.isFinished()) {
                        loading.setValue(false);
                        if (result.isSuccess()) {
                            setLeaveTypes(result.getData());
                        } else {
                            loadFailed.setValue(true);
                        }
                    }
                }
            });
        }
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
        // Fires the days binding id, so bindings on that id re-read the text.
        notifyPropertyChanged(BR.days);
    }

    public void setLeaveTypes(List<LeaveType> leaveTypes) {
        this.leaveTypes = leaveTypes;
        notifyPropertyChanged(BR.leaveTypeList);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelectedDates(Map<String, Integer> selectedDates) {
        this.selectedDates = selectedDates;
    }

    public void submit(View v) {
        // Disabled first so repeated taps don't start a second submission; every early return and
        // the finished response turn it back on.
        v.setEnabled(false);

        Application app = getApplication();

        String msg = null;
        // Checks run in the order dates, type, reason, and only the first failure is reported.
        if (selectedDates.size() <= 0) {
            msg = app.getString(R.string.student_leave_valid_empty_date);
        } else if (selectedTypeIndex < 0) {
            msg = app.getString(R.string.student_leave_valid_empty_type);
        } else if (TextUtils.isEmpty(reason)) {
            msg = app.getString(R.string.student_leave_valid_empty_reason);
        }

        List<UploadedPicture> images = null;
        if (msg == null) {
            // Pictures are gathered only after the form checks pass; an IOException's message
            // becomes the shown error.
            try {
                images = collectUploadedPictures();
            } catch (IOException e) {
                e.printStackTrace();
                msg = e.getMessage();
            }
        }

        // The current student is read again here instead of using the field, and a missing student
        // replaces any earlier message.
        StudentProfile studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        if (studentProfile == null) {
            msg = app.getString(R.string.student_not_selected);
        }

        if (msg != null) {
            ToastUtil.show(getContext(), msg);
            v.setEnabled(true);
            return;
        }

        LeaveRequest leave = new LeaveRequest();
        leave.type = leaveTypes.get(selectedTypeIndex).name;
        leave.dates = new ArrayList<>();
        SimpleDateFormat format = LeaveRecord.LeaveDate.getDateFormat();
        // Each selected date becomes one item with no id, its parsed Date, its mapped type and the
        // marker "a"; two selected dates yield two items, in the map's key order.
        for (String date: selectedDates.keySet()) {
            leave.dates.add(new LeaveRequest.DateItem(null, LeaveRecord.LeaveDate.getDate(format, date), selectedDates.get(date), "a"));
        }
        leave.reason = reason;
        leave.studentId = studentProfile.getId();
        if (images != null) {
            leave.photos = new ArrayList<>();
            for (UploadedPicture image: images) {
                leave.photos.add(image.url);
            }
        }
        leave.createBy = App.INSTANCE.getUser().getUserId();

        // The view is re-enabled once the call finishes, whether or not it succeeded; on success
        // the activity result is set to OK before the completion tip is shown.
        new ApiCallTask<String>(getContext()) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isFinished()) {
                    v.setEnabled(true);
                }
                if (result.isSuccess()) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        showFinishTip(getActivity(), R.drawable.ic_done_white_48dp, R.string.submit_success);
                    }
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().createLeave(leave));
    }
}
