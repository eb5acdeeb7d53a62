/*
 * Subclass of the library's MiuiCalendar with just the two constructors, for creation in code and
 * for inflation from layout attributes, both passed unchanged to the parent.
 */
package com.syrorix.edu.im.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.calendar.MiuiCalendar;

/**
 * The calendar of the pass-record and timeline screens, declared in their layouts.
 */
public class IMiuiCalendar extends MiuiCalendar {

    public IMiuiCalendar(Context context) {
        super(context);
    }

    public IMiuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
