/*
 * Adds nothing to NCalendar here.
 */
package com.necer.calendar;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

import android.content.Context;
import android.util.AttributeSet;

/**
 * The calendar in the style of MIUI's.
 */
public class MiuiCalendar extends NCalendar {

    public MiuiCalendar(Context context) {
        super(context);
    }

    public MiuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
