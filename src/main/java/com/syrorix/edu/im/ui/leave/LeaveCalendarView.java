package com.syrorix.edu.im.ui.leave;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrorix.edu.im.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.LeaveCalendarAdapter;
import unnamed.LeaveRecord;

/**
 * A month calendar for leave requests: a header with the month and buttons to the previous and
 * next month (each with a badge), the week days, and a grid of six weeks of day cells starting on
 * Sunday. The adapter makes and fills the cells and loads the leaves of the month shown into the
 * leave data map, keyed by day ("2020/01/02").
 */
public class LeaveCalendarView extends LinearLayout {
    public static final int WEEKS = 6;

    private final Map<String, List<LeaveRecord>> leaveDataMap = new HashMap<>();
    private final TextView titleView;
    private final View leftBadge;
    private final View rightBadge;
    private final MonthLayout monthLayout;
    private final List<View> cells = new ArrayList<>();
    private LeaveCalendarAdapter adapter;
    private OnMonthChangedListener onMonthChangedListener;
    private String filterResponseId;
    private int year;
    /**
     * Zero-based, as Calendar.MONTH.
     */
    private int month;

    public LeaveCalendarView(Context context) {
        this(context, null);
    }

    public LeaveCalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        header.setPadding(padding, padding, padding, padding);
        FrameLayout prev = createArrow("‹");
        leftBadge = prev.getChildAt(1);
        prev.setOnClickListener(v -> moveMonth(-1));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        FrameLayout next = createArrow("›");
        rightBadge = next.getChildAt(1);
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(prev, new LayoutParams(dp(40), dp(40)));
        header.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
        header.addView(next, new LayoutParams(dp(40), dp(40)));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setTextColor(Color.GRAY);
            text.setText(weekdays[day]);
            weekRow.addView(text, new LayoutParams(0, dp(28), 1F));
        }
        addView(weekRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        monthLayout = new MonthLayout(context);
        monthLayout.setId(R.id.month_layout);
        addView(monthLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateTitle();
    }

    /**
     * The leaves of the months shown so far, by day key. The adapter fills it.
     */
    public Map<String, List<LeaveRecord>> getLeaveDataMap() {
        return leaveDataMap;
    }

    /**
     * Leaves with this id are left out of the map, e.g. the leave being edited, whose days are
     * picked instead.
     */
    public void setFilterResponseId(String filterResponseId) {
        this.filterResponseId = filterResponseId;
    }

    public String getFilterResponseId() {
        return filterResponseId;
    }

    public ViewGroup getMonthLayout() {
        return monthLayout;
    }

    /**
     * Makes the cells through the adapter and shows the current month.
     */
    public void setAdapter(LeaveCalendarAdapter adapter) {
        this.adapter = adapter;
        monthLayout.removeAllViews();
        cells.clear();
        for (int i = 0; i < WEEKS * 7; i++) {
            View cell = adapter.createDayView(monthLayout);
            cells.add(cell);
            monthLayout.addView(cell);
        }
        showMonth(year, month);
    }

    public void setOnMonthChangedListener(OnMonthChangedListener onMonthChangedListener) {
        this.onMonthChangedListener = onMonthChangedListener;
    }

    public void setLeftBadgeVisibility(int visibility) {
        leftBadge.setVisibility(visibility);
    }

    public void setRightBadgeVisibility(int visibility) {
        rightBadge.setVisibility(visibility);
    }

    /**
     * Shows a month (zero-based). The badges are hidden first; the listener may show them again.
     */
    public void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        updateTitle();
        setLeftBadgeVisibility(View.GONE);
        setRightBadgeVisibility(View.GONE);
        refresh();
        if (onMonthChangedListener != null) {
            onMonthChangedListener.onMonthChanged(year, month);
        }
        if (adapter != null) {
            adapter.onMonthChanged(year, month);
        }
    }

    /**
     * Fills every cell again from the adapter: the days of the month in their week-day column,
     * the cells before and after the month empty.
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.size(); i++) {
            int day = i - blanks + 1;
            View cell = cells.get(i);
            if (day >= 1 && day <= days) {
                String key = String.format(Locale.getDefault(), "%d%s%02d%s%02d", year, "/", month + 1, "/", day);
                adapter.bindDay(cell, key, day);
                cell.setOnClickListener(v -> adapter.onDayClick(v, key));
            } else {
                adapter.bindDay(cell, null, 0);
                cell.setOnClickListener(null);
                cell.setClickable(false);
            }
        }
    }

    private void moveMonth(int delta) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        calendar.add(Calendar.MONTH, delta);
        showMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    }

    private void updateTitle() {
        titleView.setText(getContext().getString(R.string.year_month, year, month + 1));
    }

    private FrameLayout createArrow(String text) {
        FrameLayout frame = new FrameLayout(getContext());
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        frame.addView(arrow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View badge = new View(getContext());
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        badge.setBackground(dot);
        badge.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(6), dp(6), Gravity.TOP | Gravity.END);
        lp.topMargin = dp(8);
        lp.rightMargin = dp(6);
        frame.addView(badge, lp);
        return frame;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnMonthChangedListener {
        /**
         * month is zero-based.
         */
        void onMonthChanged(int year, int month);
    }

    /**
     * Lays its cells out in rows of seven equal columns; each row is as tall as its tallest cell.
     */
    static class MonthLayout extends ViewGroup {
        MonthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int cellWidth = width / 7;
            int rowHeight = 0;
            int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, unspecified);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            int childHeightSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childWidthSpec, childHeightSpec);
            }
            int rows = (getChildCount() + 6) / 7;
            setMeasuredDimension(width, rows * rowHeight);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cellWidth = (r - l) / 7;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int left = (i % 7) * cellWidth;
                int top = (i / 7) * child.getMeasuredHeight();
                child.layout(left, top, left + cellWidth, top + child.getMeasuredHeight());
            }
        }
    }
}
