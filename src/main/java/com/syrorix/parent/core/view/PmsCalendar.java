/*
 * Extends BaseCalendar with a week/month state of its own, and the constructor renders once more
 * after the fields are set. A GestureDetector sees each touch first and turns vertical flings into
 * setCalendarState, which re-renders and then tells the listener. render hides every row except
 * the selected day's week in WEEK state, and adds a dot line to the days the painter marks. In
 * WEEK state, paging moves the selected date by one week.
 */
package com.syrorix.parent.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The recipes' calendar, built on the necer calendar: it shows the week of the selected day, and
 * the whole month once flung down (flung up, the week again). A horizontal fling turns to the next
 * or previous week (or month). Days the painter has points for are marked with a dot.
 */
public class PmsCalendar extends BaseCalendar {
    /**
     * The painter is given render as its callback.
     */
    public final InnerPainter painter = new InnerPainter(this::render);
    public final GestureDetector stateDetector;
    /**
     * Starts in WEEK, so a new calendar shows one row.
     */
    public CalendarState calendarState = CalendarState.WEEK;
    public OnCalendarStateChangedListener stateListener;

    public PmsCalendar(Context context) {
        this(context, null);
    }

    public PmsCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings that are more vertical than horizontal change the state; the others
                // return false and are left to BaseCalendar.
                if (e1 == null || Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                // A fling downward (second point lower on screen) opens the month; a fling upward
                // goes back to the week.
                setCalendarState(e2.getY() > e1.getY() ? CalendarState.MONTH : CalendarState.WEEK);
                return true;
            }
        });
        render();
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        stateListener = listener;
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public void setCalendarState(CalendarState state) {
        // Setting the same state again neither re-renders nor calls the listener.
        if (state == calendarState) {
            return;
        }
        calendarState = state;
        // Rendered before the listener is told, so the listener already sees the rows shown or
        // hidden.
        render();
        if (stateListener != null) {
            stateListener.onCalendarStateChange(state);
        }
    }

    public CalendarPainter getCalendarPainter() {
        return painter;
    }

    /** The days on the page shown: the selected day's week, or the six weeks of the month. */
    public List<LocalDate> getCurrPagerDateList() {
        List<LocalDate> dates = new ArrayList<>();
        // cells and cellDates share indexes; a day counts when its row is visible.
        for (int i = 0; i < cells.length; i++) {
            if (((View) cells[i].getParent()).getVisibility() == VISIBLE) {
                dates.add(cellDates[i]);
            }
        }
        return dates;
    }

    @Override
    public void toNextPager() {
        if (calendarState == CalendarState.WEEK) {
            // In WEEK state a page is one week from the selected date, e.g. from the 10th to the
            // 17th; paging in MONTH state is left to BaseCalendar.
            jumpDate(selectedDate.plusWeeks(1), DateChangeBehavior.PAGE);
        } else {
            super.toNextPager();
        }
    }

    @Override
    public void toLastPager() {
        if (calendarState == CalendarState.WEEK) {
            jumpDate(selectedDate.minusWeeks(1), DateChangeBehavior.PAGE);
        } else {
            super.toLastPager();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector reports the vertical fling above as handled, and that consumes the event;
        // every other event goes to BaseCalendar.
        return stateDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return stateDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void render() {
        super.render();
        // The painter and the state are set after BaseCalendar's constructor has drawn once.
        if (painter == null || calendarState == null) {
            return;
        }
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            if (painter.hasPoint(cellDates[i])) {
                // The day number gets a second line with a dot; days without a point keep the text
                // BaseCalendar set.
                cell.setText(cellDates[i].getDayOfMonth() + "\n•");
            }
            // The row bounds come from the index: cell 10 lies in the row of cells 7 to 13, which
            // is the selected week when the selected date falls between those two dates. Cells
            // must come in full rows of 7.
            boolean selectedWeek = cellDates[i - i % 7].compareTo(selectedDate) <= 0 && cellDates[i - i % 7 + 6].compareTo(selectedDate) >= 0;
            // Once per row, on its first cell, the cell's parent view is shown in MONTH state or
            // for the selected week, and hidden otherwise.
            if (i % 7 == 0) {
                ((View) cell.getParent()).setVisibility(calendarState == CalendarState.MONTH || selectedWeek ? VISIBLE : GONE);
            }
        }
    }
}
