/*
 * Extends the calendar adapter so days can be picked for a new leave. Picks are stored in the
 * caller's selection map as day key to LeaveDate type. bindDay adds an outline and a type label to
 * picked days that have no existing leave, and onDayClick adds or removes picks. changed redraws
 * the view and then runs onChange, so the caller sees each change.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.com.syrorix.edu.parent.R;

import com.syrorix.edu.im.ui.leave.LeaveCalendarView;

import java.util.List;
import java.util.Map;

/**
 * The leave calendar for picking days. A click on a free day picks it as a whole day, a click on
 * a picked day drops it, and a click on the type under a picked day turns it to the next part of
 * the day (whole day, morning, afternoon). Days that already have a leave open that leave
 * instead. The picks live in the selection map (day key to LeaveDate type), shared with the
 * caller; onChange runs after each change.
 */
public class LeaveCalendarAdapterImpl extends LeaveCalendarAdapter {
    /**
     * Shared with the caller; a picked day may appear only once. A day that already has a leave is
     * never added here, though keys already in the map are kept.
     */
    public final Map<String, Integer> selection;
    public final Runnable onChange;
    /**
     * Whether only today and later days can be picked.
     */
    public final boolean futureOnly;

    public LeaveCalendarAdapterImpl(Activity activity, LeaveCalendarView calendarView, Map<String, List<LeaveRecord>> leaveData, Map<String, Integer> selection, Runnable onChange, boolean futureOnly, Class<? extends Fragment> detailFragmentClass) {
        super(activity, calendarView, leaveData, detailFragmentClass);
        this.selection = selection;
        this.onChange = onChange;
        this.futureOnly = futureOnly;
    }

    @Override
    public void bindDay(View view, String key, int dayOfMonth) {
        super.bindDay(view, key, dayOfMonth);
        // The superclass binds first. This override only adds the pick outline, and only when the
        // day is picked and has no existing leave, because an existing leave takes precedence.
        Integer type = key != null ? selection.get(key) : null;
        if (type == null || getLeave(key) != null) {
            return;
        }
        int color = ContextCompat.getColor(view.getContext(), R.color.colorLeaveAndLate);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtil.dpToPx(view.getContext(), 4F));
        background.setStroke(DensityUtil.dpToPx(view.getContext(), 1F), color);
        view.setBackground(background);
        View typeView = view.findViewById(R.id.tv_leave_type);
        TextView typeText = view.findViewById(R.id.bt_mark_type);
        typeView.setVisibility(View.VISIBLE);
        typeText.setText(getTypeLabel(type));
        typeText.setTextColor(color);
        // type is captured at bind time. changed refreshes the view, which rebinds the cell, so
        // the next tap reads the updated type.
        typeView.setOnClickListener(v -> {
            selection.put(key, nextType(type));
            changed();
        });
    }

    @Override
    public void onDayClick(View view, String key) {
        // Days with an existing leave open that leave and never change the selection.
        if (getLeave(key) != null) {
            super.onDayClick(view, key);
            return;
        }
        // A picked day is removed even when it is in the past. futureOnly only blocks adding past
        // days.
        if (selection.containsKey(key)) {
            selection.remove(key);
        } else if (!futureOnly || !isPast(key)) {
            selection.put(key, LeaveRecord.LeaveDate.TYPE_ALL_DAY);
        } else {
            // A past day is ignored under futureOnly, without a redraw and without onChange.
            return;
        }
        changed();
    }

    private void changed() {
        // The view is refreshed before onChange runs, so the caller sees the selection already on
        // screen.
        notifyChanged();
        if (onChange != null) {
            onChange.run();
        }
    }

    /**
     * Cycles whole day to morning, morning to afternoon, and afternoon back to whole day. Any
     * other value also leads to whole day.
     */
    private static int nextType(int type) {
        if (type == LeaveRecord.LeaveDate.TYPE_ALL_DAY) {
            return LeaveRecord.LeaveDate.TYPE_AM;
        } else if (type == LeaveRecord.LeaveDate.TYPE_AM) {
            return LeaveRecord.LeaveDate.TYPE_PM;
        }
        return LeaveRecord.LeaveDate.TYPE_ALL_DAY;
    }
}
