package com.necer.calendar;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.necer.listener.OnCalendarChangedListener;

/**
 * A calendar that holds a month view, with the layout's child (the day's content) below it; the
 * app listens to it and moves it through this class.
 */
public class NCalendar extends LinearLayout {
    public final MonthCalendar monthCalendar;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only a month view is built; the library's also holds a week view and folds between them.
        monthCalendar = new MonthCalendar(context);
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        monthCalendar.setOnCalendarChangedListener(listener);
    }

    public void toToday() {
        monthCalendar.toToday();
    }
}
