/*
 * Adapter for LeaveCalendarView. The view asks it to create and bind each day cell, to handle day
 * clicks, and to load leaves when the month changes. Loaded leaves go into the caller-owned
 * leaveData map under day keys in LeaveDate's date format, and bindDay and getLeave read from that
 * map. After each load, notifyChanged redraws the view. When today's cell is first bound, the
 * bounds of its day number are published through getGuideRect once layout is done.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.leave.LeaveCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * Fills a LeaveCalendarView: each day cell (layout item_date_mark) shows the day and, under it,
 * the part of the day taken by a pending or approved leave of the current pupil. The leaves of
 * each month shown are loaded from the server into the view's leave data map. A click on a day
 * with a leave opens that leave in detailFragmentClass.
 */
public class LeaveCalendarAdapter {
    /**
     * The colours of a pending and an approved leave, as in the leave list.
     */
    public static final int COLOR_PENDING = R.color.colorOrange;
    /**
     * Both are colour resource ids; bindDay resolves them with ContextCompat.getColor.
     */
    public static final int COLOR_APPROVED = R.color.colorPrimary;

    public final Activity activity;
    public final LeaveCalendarView calendarView;
    /**
     * Owned by the caller and changed here. Each day key maps to the leaves of that day, and only
     * the first one is shown.
     */
    public final Map<String, List<LeaveRecord>> leaveData;
    public final Class<? extends Fragment> detailFragmentClass;
    public final MutableLiveData<Rect> guideRect = new MutableLiveData<>();
    /**
     * The month load in flight. It is cancelled when another month is requested.
     */
    public Call<IResponse<List<LeaveRecord>>> call;
    /**
     * Makes today's bounds get measured only once for each adapter.
     */
    public boolean guideRequested;
    /**
     * Today's key, e.g. "2020/01/02".
     */
    public final String todayKey;

    public LeaveCalendarAdapter(Activity activity, LeaveCalendarView calendarView, Map<String, List<LeaveRecord>> leaveData, Class<? extends Fragment> detailFragmentClass) {
        this.activity = activity;
        this.calendarView = calendarView;
        this.leaveData = leaveData;
        this.detailFragmentClass = detailFragmentClass;
        // Keys are zero-padded, as in "2020/01/02", so comparing them as strings orders them by
        // date.
        todayKey = LeaveRecord.LeaveDate.getDateFormat().format(Calendar.getInstance().getTime());
    }

    public View createDayView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_mark, parent, false);
    }

    /**
     * key is null for the cells before and after the month, which stay empty.
     */
    public void bindDay(View view, String key, int dayOfMonth) {
        TextView dayText = view.findViewById(R.id.tv_day);
        TextView typeText = view.findViewById(R.id.bt_mark_type);
        View typeView = view.findViewById(R.id.tv_leave_type);
        // A cell bound before could carry another day's background or click listener, so both are
        // cleared first.
        view.setBackground(null);
        typeView.setOnClickListener(null);
        typeView.setClickable(false);
        if (key == null) {
            // Padding cells get no number and no leave mark.
            dayText.setText(null);
            typeView.setVisibility(View.INVISIBLE);
            return;
        }
        dayText.setText(String.valueOf(dayOfMonth));
        boolean today = key.equals(todayKey);
        dayText.setTypeface(today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Days before today are grey and the rest black.
        dayText.setTextColor(isPast(key) ? Color.GRAY : Color.BLACK);
        LeaveRecord leave = getLeave(key);
        if (leave != null) {
            typeView.setVisibility(View.VISIBLE);
            typeText.setText(getTypeLabel(getType(leave, key)));
            // The label comes from the date entry for this day, and the colour from the leave's
            // status: approved (Y) or else pending.
            typeText.setTextColor(ContextCompat.getColor(view.getContext(), leave.getLeaveStatus() == LeaveRecord.LeaveStatus.Y ? COLOR_APPROVED : COLOR_PENDING));
        } else {
            typeView.setVisibility(View.INVISIBLE);
        }
        // Only the first bind of today's cell requests the guide bounds.
        if (today && !guideRequested) {
            guideRequested = true;
            postGuideRect(view, dayText);
        }
    }

    /**
     * Opens the first leave of the day, if there is one.
     */
    public void onDayClick(View view, String key) {
        LeaveRecord leave = getLeave(key);
        // No-op without a leave, and when activity is null.
        if (leave != null && activity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", leave);
            PlaceholderActivity.start(activity, activity.getString(com.syrorix.edu.im.R.string.leave_detail), detailFragmentClass, bundle);
        }
    }

    /**
     * Loads the pending and approved leaves of the month (zero-based) for the current pupil and
     * puts them into the leave data map by day, leaving out the view's filtered leave.
     */
    public void onMonthChanged(int year, int month) {
        StudentProfile student = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        // Without a current pupil, nothing is loaded and the map keeps its old contents.
        if (student == null) {
            return;
        }
        if (call != null) {
            // Only the newest month should fill the map, so the earlier request is cancelled.
            call.cancel();
        }
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time fields, so the calendar holds exactly the 1st of the
        // month, which getActualMaximum needs.
        calendar.clear();
        calendar.set(year, month, 1);
        String start = String.format(Locale.ROOT, "%04d-%02d-01 00:00:00", year, month + 1);
        // For year 2020 and month 1, start is "2020-02-01 00:00:00" and end is "2020-02-29
        // 23:59:59", since that February has 29 days.
        String end = String.format(Locale.ROOT, "%04d-%02d-%02d 23:59:59", year, month + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // For 2020 and month 0 this gives "2020/01", the start of every day key in that month.
        String monthPrefix = String.format(Locale.getDefault(), "%d%s%02d", year, "/", month + 1);
        call = App.INSTANCE.getApi().getMyLeaves(student.getId(), start, end, 1, -1);
        new ICallback<List<LeaveRecord>>() {
            @Override
            public void onCallback(ApiResult<List<LeaveRecord>> result) {
                // On failure the error is shown and the map is left as it was.
                if (!result.isSuccess()) {
                    result.showError(activity);
                    return;
                }
                // The month's old keys are removed before the new leaves go in, so leaves that are
                // gone from the server disappear and none appear twice.
                Iterator<String> keys = leaveData.keySet().iterator();
                while (keys.hasNext()) {
                    if (keys.next().startsWith(monthPrefix)) {
                        keys.remove();
                    }
                }
                if (result.getData() != null) {
                    java.text.SimpleDateFormat format = LeaveRecord.LeaveDate.getDateFormat();
                    for (LeaveRecord leave : result.getData()) {
                        LeaveRecord.LeaveStatus status = leave.getLeaveStatus();
                        // Skipped are leaves without dates, the leave whose id the view filters
                        // out, and any leave whose status is neither P nor Y.
                        if (leave.dates == null || leave.id != null && leave.id.equals(calendarView.getFilterResponseId())
                                || (status != LeaveRecord.LeaveStatus.P && status != LeaveRecord.LeaveStatus.Y)) {
                            continue;
                        }
                        for (LeaveRecord.LeaveDate date : leave.dates) {
                            String key = date.getDateString(format);
                            // A leave that spans months is entered only for days in this month.
                            // Its other days are entered when their month loads.
                            if (key != null && key.startsWith(monthPrefix)) {
                                List<LeaveRecord> list = leaveData.get(key);
                                // Several leaves on one day share a list, in the order the server
                                // returned them.
                                if (list == null) {
                                    list = new ArrayList<>();
                                    leaveData.put(key, list);
                                }
                                list.add(leave);
                            }
                        }
                    }
                }
                // Called even when the data list is null, so the cleared month is redrawn empty.
                notifyChanged();
            }
        }.executeByCall(call);
    }

    /**
     * The width of a day cell in pixels.
     */
    public int getCellSize() {
        // The width is 0 before layout, so the screen width is used instead. For 1080 px, integer
        // division gives 154 px per cell.
        int width = calendarView.getMonthLayout().getWidth();
        if (width == 0) {
            width = calendarView.getResources().getDisplayMetrics().widthPixels;
        }
        return width / 7;
    }

    /**
     * The bounds of today's day number, relative to the grid of day cells, once it is laid out.
     */
    public LiveData<Rect> getGuideRect() {
        return guideRect;
    }

    public void notifyChanged() {
        calendarView.refresh();
    }

    public LeaveRecord getLeave(String key) {
        // A null key or a day without leaves gives null.
        List<LeaveRecord> list = key != null ? leaveData.get(key) : null;
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    public boolean isPast(String key) {
        // Comparing the padded keys as strings gives date order, for example "2020/01/01" before
        // "2020/01/02".
        return key.compareTo(todayKey) < 0;
    }

    /**
     * "全天", "上午" or "下午" for a LeaveDate type.
     */
    public String getTypeLabel(Integer type) {
        // The whole-day label is the default, used for a null type and for any type other than
        // TYPE_AM or TYPE_PM.
        int res = com.syrorix.edu.im.R.string.all_day;
        if (type != null && type == LeaveRecord.LeaveDate.TYPE_AM) {
            res = com.syrorix.edu.im.R.string.am;
        } else if (type != null && type == LeaveRecord.LeaveDate.TYPE_PM) {
            res = com.syrorix.edu.im.R.string.pm;
        }
        return calendarView.getContext().getString(res);
    }

    private Integer getType(LeaveRecord leave, String key) {
        java.text.SimpleDateFormat format = LeaveRecord.LeaveDate.getDateFormat();
        for (LeaveRecord.LeaveDate date : leave.dates) {
            if (key.equals(date.getDateString(format))) {
                // The first date entry whose key matches decides the type. If none matches, the
                // result is null, which shows as the whole-day label.
                return LeaveRecord.LeaveDate.convert(date.type, false);
            }
        }
        return null;
    }

    private void postGuideRect(View cell, View dayText) {
        View grid = calendarView.getMonthLayout();
        grid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout can run before the text is measured. The listener stays registered until
                // the text has a width.
                if (dayText.getWidth() == 0) {
                    return;
                }
                // Removed so the bounds are published only once.
                grid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The cell's offset in the grid plus the text's offset in the cell.
                int left = cell.getLeft() + dayText.getLeft();
                int top = cell.getTop() + dayText.getTop();
                guideRect.setValue(new Rect(left, top, left + dayText.getWidth(), top + dayText.getHeight()));
            }
        });
    }
}
