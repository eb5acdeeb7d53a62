/*
 * Wraps one leave record as a list row. The constructor turns the record's sorted dates into
 * DateOption chips, each labelled with the half-day its type code maps to. The getters supply the
 * status text, a colour chosen by status, a relative creation time, and the type with its day
 * count. openDetail passes the whole record, serialized under extra_data, to the detail fragment.
 */
package cn.com.syrorix.edu.parent.ui.leave.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.leave.LeaveDetailFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.App;
import unnamed.DateOption;
import unnamed.DateUtils;
import unnamed.LeaveRecord;

public class LeaveItemViewModel extends ViewModelObservable {
    public final LeaveRecord leave;
    public final List<DateOption> dateItems = new ArrayList<>();

    public LeaveItemViewModel(@NonNull Application application, LeaveRecord leave) {
        super(application);
        this.leave = leave;
        // With no dates the chip list stays empty rather than null.
        if (leave.dates != null) {
            SimpleDateFormat df = LeaveRecord.LeaveDate.getDateFormat();
            for (LeaveRecord.LeaveDate date : leave.getSortDates()) {
                dateItems.add(new DateOption(date.getDateString(df), getDateTypeLabel(date.type)));
            }
        }
    }

    public void openDetail() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", leave);
        PlaceholderActivity.start(getContext(), getApplication().getString(R.string.leave_detail), LeaveDetailFragment.class, bundle);
    }

    /**
     * Maps 0 to the am string and 1 to the pm string. A null code or any other code gives null, so
     * the chip has no half-day label.
     */
    public String getDateTypeLabel(Integer dateType) {
        Application application = getApplication();
        String result = null;
        if (dateType != null) {
            switch (dateType) {
                case 0:
                    result = application.getString(R.string.am);
                    break;
                case 1:
                    result = application.getString(R.string.pm);
                    break;
            }
        }
        return result;
    }

    public int getLayoutId() {
        return R.layout.layout_chip_date;
    }

    public String getStatus() {
        return leave.getStatus();
    }

    /**
     * P maps to orange, Y to the primary colour and N to red. Any other status, including null,
     * falls back to gray, and the resource id is resolved to a colour int against the current
     * context.
     */
    public int getStatusColor() {
        int colorResId = R.color.colorGray;
        LeaveRecord.LeaveStatus status = leave.getLeaveStatus();
        if (status == LeaveRecord.LeaveStatus.P) {
            colorResId = R.color.colorOrange;
        } else if (status == LeaveRecord.LeaveStatus.Y) {
            colorResId = R.color.colorPrimary;
        } else if (status == LeaveRecord.LeaveStatus.N) {
            colorResId = R.color.colorRed;
        }
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public String getCreateTime() {
        return DateUtils.formatRelativeTime(App.INSTANCE.getApplication(), leave.createTime.getTime());
    }

    public String getTypeAndDays() {
        // The day count is formatted through a string resource and placed in parentheses right
        // after the type text.
        return leave.type + "(" + getApplication().getString(R.string.student_leave_detail_days_count_string, leave.getDays()) + ")";
    }
}
