/*
 * Shows an AlertDialog with six NumberPickers for year, month, day, hour, minute and second. They
 * are seeded from a "yyyy-MM-dd HH:mm:ss" string and kept at or after the current moment. The
 * public value fields hold the working selection. Each picker's change listener writes its field
 * and calls notifyChange, which recomputes how many days the chosen month has and raises the lower
 * bounds of the pickers and fields whenever the higher levels match the current time. show builds
 * the view, and the confirm button hands the fields to the registered listener.
 */
package com.syrorix.parent.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.syrorix.parent.R;
import com.syrorix.util.DoubleClickUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.YearChangeListener;

public class DateTimePickerDialog {

    /**
     * Set by getInstance and used to inflate the picker layout and build the dialog, so show needs
     * it to be non-null.
     */
    public Context context = null;
    public OnTimeSelectChangedListener onTimeSelectChangedListener = null;
    /**
     * Working selection. month is 1-based (1..12), unlike Calendar.MONTH, and these values are
     * what the confirm button reports.
     */
    public int year = 0;
    public int month = 0;
    public int day = 0;
    public int hour = 0;
    public int minute = 0;
    public int second = 0;

    public DateTimePickerDialog() {
    }

    /**
     * The only shown way to set context; the listener is attached afterwards through the chainable
     * setter.
     */
    public static DateTimePickerDialog getInstance(@NonNull Context context) {
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        dialog.context = context;
        return dialog;
    }

    /**
     * Parses time into the fields, inflates the layout and sets each picker's range, value,
     * formatter and listener. It then runs notifyChange once, so the first display already
     * respects the current-time floor.
     */
    private View initTimePiker(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date selectDate;
        try {
            selectDate = sdf.parse(time);
        } catch (ParseException e) {
            selectDate = new Date();
        }
        Calendar selectCal = Calendar.getInstance();
        selectCal.setTime(selectDate);
        year = selectCal.get(Calendar.YEAR);
        month = selectCal.get(Calendar.MONTH) + 1;
        day = selectCal.get(Calendar.DAY_OF_MONTH);
        hour = selectCal.get(Calendar.HOUR_OF_DAY);
        minute = selectCal.get(Calendar.MINUTE);
        second = selectCal.get(Calendar.SECOND);
        // Separate calendar for "now", used for the year range and the month floor; selectCal
        // holds the parsed selection.
        Calendar calendar = Calendar.getInstance();
        View view = LayoutInflater.from(context).inflate(R.layout.parent_date_time_piker_dialog, null);
        final NumberPicker yearNp = view.findViewById(R.id.year_np);
        // The year range is this year and next year only.
        yearNp.setMaxValue(calendar.get(Calendar.YEAR) + 1);
        yearNp.setMinValue(calendar.get(Calendar.YEAR));
        // Any parsed year other than the current one is replaced with next year, so a past year
        // also lands on next year.
        if (year == calendar.get(Calendar.YEAR)) {
            year = calendar.get(Calendar.YEAR);
        } else {
            year = calendar.get(Calendar.YEAR) + 1;
        }
        yearNp.setValue(year);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change by scrolling.
        yearNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearNp.setFormatter(value -> String.format(Locale.CHINA, "%d", value));
        final NumberPicker monthNp = view.findViewById(R.id.month_np);
        monthNp.setMaxValue(12);
        int minValue = 1;
        // In the current year the month picker starts at the current month; in next year all
        // twelve months are allowed.
        if (year == calendar.get(Calendar.YEAR)) {
            minValue = calendar.get(Calendar.MONTH) + 1;
        }
        monthNp.setMinValue(minValue);
        monthNp.setValue(month);
        monthNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthNp.setFormatter(formatter);
        // Finds the last day of the selected month: move to the next month, go to its 1st, then
        // step back one day. For example, 31 January becomes 28 or 29 February after add, then 1
        // February, then 31 January, giving a maximum of 31.
        selectCal.set(Calendar.YEAR, year);
        selectCal.add(Calendar.MONTH, 1);
        selectCal.set(Calendar.DAY_OF_MONTH, 1);
        selectCal.add(Calendar.DAY_OF_MONTH, -1);
        final NumberPicker dayNp = view.findViewById(R.id.day_np);
        dayNp.setMaxValue(selectCal.get(Calendar.DAY_OF_MONTH));
        dayNp.setMinValue(1);
        dayNp.setValue(day);
        dayNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayNp.setFormatter(formatter);
        final NumberPicker hourNp = view.findViewById(R.id.hour_np);
        hourNp.setMaxValue(23);
        hourNp.setMinValue(0);
        hourNp.setValue(hour);
        hourNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourNp.setFormatter(formatter);
        final NumberPicker minuteNp = view.findViewById(R.id.minute_np);
        minuteNp.setMaxValue(59);
        minuteNp.setMinValue(0);
        minuteNp.setValue(minute);
        minuteNp.setFormatter(formatter);
        minuteNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final NumberPicker secondNp = view.findViewById(R.id.second_np);
        secondNp.setMaxValue(59);
        secondNp.setMinValue(0);
        secondNp.setValue(second);
        secondNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        secondNp.setFormatter(formatter);

        // Year changes go through YearChangeListener, which receives this dialog and all six
        // pickers; the other five pickers update their field inline and recompute the limits.
        yearNp.setOnValueChangedListener(new YearChangeListener(this,
                yearNp, monthNp, dayNp, hourNp, minuteNp, secondNp));
        monthNp.setOnValueChangedListener((picker, oldVal, newVal) -> {
            month = newVal;
            notifyChange(yearNp, monthNp, dayNp, hourNp, minuteNp, secondNp);
        });
        dayNp.setOnValueChangedListener((picker, i, newVal) -> {
            day = newVal;
            notifyChange(yearNp, monthNp, dayNp, hourNp, minuteNp, secondNp);
        });
        hourNp.setOnValueChangedListener((numberPicker, i, newVal) -> {
            hour = newVal;
            notifyChange(yearNp, monthNp, dayNp, hourNp, minuteNp, secondNp);
        });
        minuteNp.setOnValueChangedListener((picker, i, newVal) -> {
            minute = newVal;
            notifyChange(yearNp, monthNp, dayNp, hourNp, minuteNp, secondNp);
        });
        secondNp.setOnValueChangedListener((picker, i, newVal) -> {
            second = newVal;
            notifyChange(yearNp, monthNp, dayNp, hourNp, minuteNp, secondNp);
        });
        // Applies the current-time floor to the initial values before the view is returned.
        notifyChange(yearNp, monthNp, dayNp, hourNp, minuteNp, secondNp);
        return view;
    }

    /**
     * Field initializers run before the constructor body, so this is already set when
     * initTimePiker uses it. It pads to two digits, e.g. 5 shows "05".
     */
    private NumberPicker.Formatter formatter = value -> String.format(Locale.CHINA, "%02d", value);

    /**
     * Recomputes limits from the fields and the clock. Every floor is reset to its natural minimum
     * first, so moving away from the current year, month, day, hour or minute lifts that
     * restriction again.
     */
    private void notifyChange(NumberPicker yearNp, NumberPicker monthNp, NumberPicker dayNp,
                              NumberPicker hourNp, NumberPicker minuteNp, NumberPicker secondNp) {
        // 计算所选年月的天数
        Calendar dateSelect = Calendar.getInstance();
        // Day is set to 1 before the month so a day such as 31 cannot roll the calendar into the
        // following month. Example: February of a leap year moves to 1 March after add, then back
        // one day to 29 February, so the day picker gets a maximum of 29.
        dateSelect.set(Calendar.YEAR, year);
        dateSelect.set(Calendar.DAY_OF_MONTH, 1);
        dateSelect.set(Calendar.MONTH, month - 1);
        dateSelect.add(Calendar.MONTH, 1);
        dateSelect.set(Calendar.DAY_OF_MONTH, 1);
        dateSelect.add(Calendar.DAY_OF_MONTH, -1);
        Calendar selectDate = Calendar.getInstance();
        int curYear = selectDate.get(Calendar.YEAR);
        int curMonth = selectDate.get(Calendar.MONTH) + 1;
        int curDay = selectDate.get(Calendar.DAY_OF_MONTH);
        int curHour = selectDate.get(Calendar.HOUR_OF_DAY);
        int curMinute = selectDate.get(Calendar.MINUTE);
        int curSecond = selectDate.get(Calendar.SECOND);
        monthNp.setMinValue(1);
        dayNp.setMinValue(1);
        dayNp.setMaxValue(dateSelect.get(Calendar.DAY_OF_MONTH));
        // A day beyond the new month's length is clamped, e.g. 31 falls to 30 when switching to
        // April.
        day = Math.min(day, dateSelect.get(Calendar.DAY_OF_MONTH));
        hourNp.setMinValue(0);
        minuteNp.setMinValue(0);
        secondNp.setMinValue(0);
        // Compares with the year picker's shown value rather than the year field. Each lower level
        // is floored only when all levels above equal the current value, e.g. the hour floor
        // applies only when the selected day is today.
        if (curYear == yearNp.getValue()) {
            monthNp.setMinValue(curMonth);
            // Raising a field to the floor here lets the next equality check match, so a selection
            // earlier than now is pulled forward level by level to the current time.
            if (month < curMonth) {
                month = curMonth;
            }
            if (month == curMonth) {
                // 若年月都等于当前时间的时候才控制天
                dayNp.setMinValue(curDay);
                if (day < curDay) {
                    day = curDay;
                }
                if (day == curDay) {
                    hourNp.setMinValue(curHour);
                    if (hour < curHour) {
                        hour = curHour;
                    }
                    if (hour == curHour) {
                        minuteNp.setMinValue(curMinute);
                        if (minute < curMinute) {
                            minute = curMinute;
                        }
                        if (minute == curMinute) {
                            secondNp.setMinValue(curSecond);
                            if (second < curSecond) {
                                second = curSecond;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the arguments a NumberPicker value-change callback passes, plus the six pickers. It
     * stores newVal as the year and recomputes limits the same way the other pickers' listeners
     * do.
     */
    public void onYearChanged(NumberPicker yearNp, NumberPicker monthNp,
                              NumberPicker dayNp, NumberPicker hourNp, NumberPicker minuteNp,
                              NumberPicker secondNp, NumberPicker picker, int oldVal, int newVal) {
        year = newVal;
        notifyChange(yearNp, monthNp, dayNp, hourNp, minuteNp, secondNp);
    }

    /**
     * Returns this so it can be chained between getInstance and show.
     */
    public DateTimePickerDialog setOnTimeSelectChangedListener(OnTimeSelectChangedListener onTimeSelectChangedListener) {
        this.onTimeSelectChangedListener = onTimeSelectChangedListener;
        return this;
    }

    /**
     * Each call inflates a fresh view and reparses time, which overwrites the fields.
     */
    public void show(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = initTimePiker(time);
        builder.setView(view);
        // Cancel closes the dialog without calling the listener.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", (dialog, which) -> {
            // When DoubleClickUtils reports a double click the press is ignored, so the listener
            // is not called a second time.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (onTimeSelectChangedListener != null) {
                onTimeSelectChangedListener.onTimeSelectChanged(year, month, day, hour, minute, second);
            }
        });
        builder.show();
    }

    /**
     * Receives the confirmed selection with month in 1..12 and hour in 0..23.
     */
    public interface OnTimeSelectChangedListener {
        void onTimeSelectChanged(int year, int month, int day, int hour, int minute, int second);
    }
}
