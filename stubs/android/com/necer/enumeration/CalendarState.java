package com.necer.enumeration;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

/** What a calendar shows: a whole month, or one week. */
public enum CalendarState {
    MONTH,
    WEEK
}
