package com.necer.listener;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/**
 * Hears each change of the selected date, with the year and month (1 to 12) of the page shown.
 */
public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
