package com.necer.painter;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

import org.joda.time.LocalDate;

/**
 * Decides how a calendar marks its days; the calendar asks it for each day it draws.
 */
public interface CalendarPainter {
    /** Whether the day carries a point (e.g. has an entry). */
    boolean hasPoint(LocalDate date);
}
