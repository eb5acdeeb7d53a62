/*
 * Builds one fixed grid of TextViews and redraws it in place for each month. The library's
 * BaseCalendar is instead a ViewPager of month pages, so a fling here swaps the month at once,
 * with no sliding animation.
 */
package com.necer.calendar;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

/**
 * A month page of days, Sunday first, six weeks high. Tapping a day selects it (a day of the
 * next or previous month turns the page), a horizontal fling turns the page, and every change of
 * the selected date goes to the listener.
 */
public class BaseCalendar extends LinearLayout {
    public static final int WEEKS = 6;
    public static final int SELECTED_COLOR = 0xFF2196F3;

    public final TextView[] cells = new TextView[WEEKS * 7];
    public final LocalDate[] cellDates = new LocalDate[WEEKS * 7];
    public final GestureDetector gestureDetector;
    public LocalDate pageMonth;
    public LocalDate selectedDate;
    public OnCalendarChangedListener listener;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int day = 0; day < 7; day++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                cell.setPadding(0, padding, 0, padding);
                int index = week * 7 + day;
                cell.setOnClickListener(v -> onDayClick(index));
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                cells[index] = cell;
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (e2.getX() < e1.getX()) {
                    toNextPager();
                } else {
                    toLastPager();
                }
                return true;
            }
        });
        LocalDate today = LocalDate.now();
        selectedDate = today;
        pageMonth = today.withDayOfMonth(1);
        render();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * The listener hears the current selection at once, as the library's does once set up.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        notifyChanged(DateChangeBehavior.INITIALIZE);
    }

    public void toToday() {
        jumpDate(LocalDate.now(), DateChangeBehavior.API);
    }

    public void jumpDate(LocalDate date, DateChangeBehavior behavior) {
        selectedDate = date;
        pageMonth = date.withDayOfMonth(1);
        render();
        notifyChanged(behavior);
    }

    /**
     * Shows the next month, keeping the day of the month where that month has it.
     */
    public void toNextPager() {
        turnPage(1);
    }

    public void toLastPager() {
        turnPage(-1);
    }

    public void turnPage(int months) {
        LocalDate month = pageMonth.plusMonths(months);
        int day = Math.min(selectedDate.getDayOfMonth(), month.dayOfMonth().getMaximumValue());
        jumpDate(month.withDayOfMonth(day), DateChangeBehavior.PAGE);
    }

    public void onDayClick(int index) {
        LocalDate date = cellDates[index];
        boolean otherPage = date.getMonthOfYear() != pageMonth.getMonthOfYear() || date.getYear() != pageMonth.getYear();
        jumpDate(date, otherPage ? DateChangeBehavior.CLICK_PAGE : DateChangeBehavior.CLICK);
    }

    public void notifyChanged(DateChangeBehavior behavior) {
        if (listener != null) {
            listener.onCalendarChange(this, pageMonth.getYear(), pageMonth.getMonthOfYear(), selectedDate, behavior);
        }
    }

    public void render() {
        // Joda numbers Monday 1 to Sunday 7; the page starts on the Sunday on or before the 1st.
        LocalDate first = pageMonth.minusDays(pageMonth.getDayOfWeek() % 7);
        LocalDate today = LocalDate.now();
        for (int i = 0; i < cells.length; i++) {
            LocalDate date = first.plusDays(i);
            cellDates[i] = date;
            TextView cell = cells[i];
            cell.setText(String.valueOf(date.getDayOfMonth()));
            boolean inMonth = date.getMonthOfYear() == pageMonth.getMonthOfYear();
            boolean selected = date.equals(selectedDate);
            cell.setSelected(selected);
            cell.setTypeface(null, date.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                cell.setBackground(circle);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                cell.setTextColor(inMonth ? Color.DKGRAY : Color.LTGRAY);
            }
        }
    }
}
