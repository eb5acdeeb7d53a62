package com.necer.painter;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar's own painter: it marks with a point the days given by setPointList, as
 * "yyyy-MM-dd" strings, and has the calendar drawn again.
 */
public class InnerPainter implements CalendarPainter {
    private final List<LocalDate> points = new ArrayList<>();
    private final Runnable invalidate;

    public InnerPainter(Runnable invalidate) {
        this.invalidate = invalidate;
    }

    public void setPointList(List<String> dates) {
        points.clear();
        for (String date : dates) {
            points.add(LocalDate.parse(date));
        }
        invalidate.run();
    }

    @Override
    public boolean hasPoint(LocalDate date) {
        return points.contains(date);
    }
}
