package cn.com.syrorix.edu.parent.ui.leave.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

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
        PlaceholderActivity.start(getContext(), getApplication().getString(2131886596), LeaveDetailFragment.class, bundle);
    }

    public String getDateTypeLabel(Integer dateType) {
        Application application = getApplication();
        String result = null;
        if (dateType != null) {
            switch (dateType) {
                case 0:
                    result = application.getString(2131886140);
                    break;
                case 1:
                    result = application.getString(2131886836);
                    break;
            }
        }
        return result;
    }

    public int getLayoutId() {
        return 2131558636;
    }

    public String getStatus() {
        return leave.getStatus();
    }

    public int getStatusColor() {
        int colorResId = 2131099738;
        LeaveRecord.LeaveStatus status = leave.getLeaveStatus();
        if (status == LeaveRecord.LeaveStatus.P) {
            colorResId = 2131099754;
        } else if (status == LeaveRecord.LeaveStatus.Y) {
            colorResId = 2131099751;
        } else if (status == LeaveRecord.LeaveStatus.N) {
            colorResId = 2131099763;
        }
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public String getCreateTime() {
        return DateUtils.formatRelativeTime(App.INSTANCE.getApplication(), leave.createTime.getTime());
    }

    public String getTypeAndDays() {
        return leave.type + "(" + getApplication().getString(2131887126, leave.getDays()) + ")";
    }
}
