/*
 * Backs a leave-request form that uses a start-to-end date range. setLifecycleOwner creates the
 * DateRangePicker and observes its two date texts, and every change to either date recomputes days
 * from the range. The user can then nudge days up or down within that computed bound and pick a
 * leave type from a chip group. submit checks the type, both dates, days and reason in turn, then
 * posts a request carrying the range texts with seconds appended and the day count. calendar
 * exists only after setLifecycleOwner has run with an activity context, so the date getters,
 * calculateDays, setHalfDayMode and submit all depend on that call.
 */
package cn.com.syrorix.edu.parent.ui.leave.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.google.android.material.chip.ChipGroup;
import com.syrorix.edu.im.ui.viewmodel.UploadablePictureListViewModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.DateRangePicker;
import unnamed.StudentProfileSpec;
import unnamed.LogUtil;
import unnamed.ImageLoadOptions;
import unnamed.LeaveRequest;
import unnamed.DateUtils;
import unnamed.ToastUtil;
import unnamed.LeaveType;

public class LeaveCreateViewModel extends UploadablePictureListViewModel {

    /**
     * Leave length in half-day steps; it is recalculated whenever either date changes and can then
     * be changed by adjustDays.
     */
    public float days;
    public String reason;
    public List<LeaveType> leaveTypes;
    public DateRangePicker calendar;

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadFailed = new MutableLiveData<>();

    public int selectedIndex = -1;
    public StudentProfile studentProfile;

    public LeaveCreateViewModel(@NonNull Application application) {
        super(application, ImageLoadOptions.getResourceUri(R.drawable.ic_add_picture), "student-leave");
        studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        loadLeaveTypes();
    }

    public void selectType(ChipGroup chipGroup, int checkedId) {
        View checkedChip = chipGroup.findViewById(checkedId);
        int index = chipGroup.indexOfChild(checkedChip);
        selectedIndex = index;
    }

    /**
     * Forwards to the picker, so calendar must already exist.
     */
    public void setHalfDayMode(boolean halfDay) {
        calendar.setHalfDay(halfDay);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The ViewModel's context must be a FragmentActivity here, because the picker's LiveData
        // observers are tied to that activity.
        bindCalendar((FragmentActivity) getContext());
    }

    /**
     * Adding moves up one day but never past calculateDays, and subtracting stops at zero. For
     * example, with days 2.5 and a range worth 3, adding gives 3 rather than 3.5; with days 0.5,
     * subtracting gives 0.
     */
    public void adjustDays(boolean add) {
        if (add) {
            float total = calculateDays();
            if (days + 1 <= total) {
                days += 1;
            } else {
                days = total;
            }
        } else {
            days -= 1;
            if (days < 0) {
                days = 0;
            }
        }
        notifyPropertyChanged(BR.days);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Bindable
    public String getDaysText() {
        // Uses one decimal in the default locale, so 1.5 renders as "1.5", or as "1,5" where the
        // locale uses a decimal comma.
        return String.format(Locale.getDefault(), "%.1f", days);
    }

    @Bindable
    public String getEndDateText() {
        // false selects the end date's LiveData and true the start's; the value is either the
        // picker's text or its placeholder.
        return calendar.getDateLiveData(false).getValue();
    }

    @Bindable
    public List<LeaveType> getLeaveTypes() {
        return leaveTypes;
    }

    /**
     * Either date still showing the placeholder counts as 0, as does any text that fails to parse.
     */
    public final float calculateDays() {
        if (calendar.placeholder.equals(getStartDateText()) || calendar.placeholder.equals(getEndDateText())) {
            return 0F;
        }

        try {
            Date start = DateRangePicker.dateFormat.parse(getStartDateText());
            Date end = DateRangePicker.dateFormat.parse(getEndDateText());
            float count = 0F;
            // Same day: a start before 12:00 adds the first half and an end after 13:00 adds the
            // second half, so 08:00 to 17:00 gives 1 and 08:00 to 12:00 gives 0.5.
            if (DateUtils.isSameDay(start.getTime(), end.getTime())) {
                Calendar temp = Calendar.getInstance();
                temp.setTime(start);
                int hour = temp.get(Calendar.HOUR_OF_DAY);
                if (hour < 12) {
                    count += 0.5F;
                }
                temp.setTime(end);
                hour = temp.get(Calendar.HOUR_OF_DAY);
                if (hour > 13) {
                    count += 0.5F;
                }
            } else if (start.getTime() < end.getTime()) {
                Calendar temp = Calendar.getInstance();
                temp.setTime(start);
                int hour = temp.get(Calendar.HOUR_OF_DAY);
                if (hour < 12) {
                    count += 1;
                } else if (hour < 22) {
                    count += 0.5F;
                }
                temp.setTime(end);
                hour = temp.get(Calendar.HOUR_OF_DAY);
                if (hour > 13) {
                    count += 1;
                } else if (hour > 5) {
                    count += 0.5F;
                }

                // The loop walks from the day after the start, compares only year, month and date,
                // and stops on the end's calendar day; because the end falls on a later day, it
                // terminates. Example: Monday 09:00 to Wednesday 17:00 gives 1 + 1 + 1 for Tuesday
                // = 3.
                int year = temp.get(Calendar.YEAR);
                int month = temp.get(Calendar.MONTH);
                int day = temp.get(Calendar.DATE);
                temp.setTime(start);
                temp.add(Calendar.DAY_OF_YEAR, 1);
                while (!(year == temp.get(Calendar.YEAR) && month == temp.get(Calendar.MONTH) && day == temp.get(Calendar.DATE))) {
                    count += 1;
                    temp.add(Calendar.DAY_OF_YEAR, 1);
                }
            }
            return count;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0F;
    }

    public String getReason() {
        return reason;
    }

    @Bindable
    public String getStartDateText() {
        return calendar.getDateLiveData(true).getValue();
    }

    /**
     * A null activity leaves calendar unset. Each date observer fires its own binding id, then
     * recomputes days and fires the days id, so any date change replaces a value that was adjusted
     * by hand.
     */
    public void bindCalendar(FragmentActivity activity) {
        if (activity != null) {
            calendar = new DateRangePicker(activity, null, null);

            calendar.setHours(8, 17);
            calendar.getDateLiveData(true).observe(activity, str -> {
                notifyPropertyChanged(BR.startDate);
                days = calculateDays();
                notifyPropertyChanged(BR.days);
            });
            calendar.getDateLiveData(false).observe(activity, str -> {
                notifyPropertyChanged(BR.endDate);
                days = calculateDays();
                notifyPropertyChanged(BR.days);
            });
        }
    }

    public void loadLeaveTypes() {
        if (studentProfile != null) {
            loading.setValue(true);
            loadFailed.setValue(false);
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

    public void setLeaveTypes(List<LeaveType> leaveTypes) {
        this.leaveTypes = leaveTypes;
        notifyPropertyChanged(BR.leaveTypeList);
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void submit() {
        Application app = getApplication();

        String msg = null;
        String startTime = "", endTime = "";
        // The checks are nested so endTime is read only once a type and a start date exist; only
        // the first failing check is reported.
        if (selectedIndex < 0) {
            msg = app.getString(R.string.student_leave_valid_empty_type);
        } else {
            startTime = getStartDateText();
            if (calendar.placeholder.equals(startTime)) {
                msg = app.getString(R.string.student_leave_valid_empty_start_date);
            } else {
                endTime = getEndDateText();
                if (calendar.placeholder.equals(endTime)) {
                    msg = app.getString(R.string.student_leave_valid_empty_end_date);
                } else if (days <= 0) {
                    msg = app.getString(R.string.student_leave_valid_empty_days);
                } else if (TextUtils.isEmpty(reason)) {
                    msg = app.getString(R.string.student_leave_valid_empty_reason);
                }
            }
        }

        if (msg == null) {
            try {
                // Runs only when the form checks passed; an IOException's message becomes the
                // shown error.
                collectUploadedPictures();
            } catch (IOException e) {
                e.printStackTrace();
                msg = e.getMessage();
            }
        }

        // Re-reads the current student, shadowing the field; a missing student replaces any
        // earlier message.
        StudentProfile studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        if (studentProfile == null) {
            msg = app.getString(R.string.student_not_selected);
        }

        if (msg != null) {
            ToastUtil.show(getContext(), msg);
            return;
        }

        LeaveRequest leave = new LeaveRequest();
        leave.type = leaveTypes.get(selectedIndex).name;
        // The picker texts carry no seconds, so ":00" is appended to each.
        leave.startTime = startTime + ":00";
        leave.endTime = endTime + ":00";
        leave.day = days;
        leave.reason = reason;
        leave.studentId = studentProfile.getId();
        leave.createBy = App.INSTANCE.getUser().getUserId();

        // Shows a submitting message during the call; on success the activity result is set to OK
        // before the completion tip is shown.
        new ApiCallTask<String>(getContext(), getApplication().getString(R.string.submitting), true) {
            @Override
            public boolean onResult(ApiResult<String> result) {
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

    @Override
    public void onCleared() {
        LogUtil.debug("------------------------------------LeaveCreateViewModel onCleared");
        super.onCleared();
    }
}
