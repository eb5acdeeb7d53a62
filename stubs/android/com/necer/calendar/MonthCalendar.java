package com.necer.calendar;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

import android.content.Context;
import android.util.AttributeSet;

/**
 * The month view of a calendar.
 */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context) {
        super(context);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
