package com.necer.listener;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

import com.necer.enumeration.CalendarState;

/** Hears a calendar switch between its month and its week view. */
public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
