/*
 * Static helpers that format times and compute day ranges. The short and relative forms go through
 * android.text.format.DateUtils and compare against App.INSTANCE.now() instead of the device
 * clock. Day ranges are built with a Calendar from a given or current day and written out by
 * formatDay.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and date ranges of the app. Relative and short times follow the device's locale;
 * "now" is the server-corrected clock of {@link App#now()}.
 */
public final class DateUtils {
    /** Hours and minutes, "08:05". */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /** A day as the leave calendar keys it, "2020/01/02". */
    public static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    /**
     * Used only under its own lock in formatDateTime, since SimpleDateFormat keeps mutable state
     * between calls.
     */
    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private DateUtils() {
    }

    /** "2020-01-02 08:05". */
    public static String formatDateTime(long time) {
        synchronized (DATE_TIME_FORMAT) {
            return DATE_TIME_FORMAT.format(new Date(time));
        }
    }

    /** A short time: the hour today, the day and hour this year, else the full date and hour. */
    public static String formatTime(Context context, long time) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(App.INSTANCE.now());
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // A time on the same day shows the time only; in the same year the date is added without
        // the year; otherwise the year is shown too. With now on 2020-03-05, a time on 2020-03-04
        // shows day and hour, and one on 2019-12-31 shows the year as well.
        int flags = android.text.format.DateUtils.FORMAT_SHOW_TIME;
        if (!isSameDay(now.getTimeInMillis(), time)) {
            flags |= android.text.format.DateUtils.FORMAT_SHOW_DATE;
            if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
                flags |= android.text.format.DateUtils.FORMAT_SHOW_YEAR;
            } else {
                flags |= android.text.format.DateUtils.FORMAT_NO_YEAR;
            }
        }
        return android.text.format.DateUtils.formatDateTime(context, time, flags);
    }

    public static String formatTime(long time) {
        return formatTime(App.INSTANCE.getApplication(), time);
    }

    /** How long ago time was, from now ("5 分钟前"); older times as a date. */
    public static String formatRelativeTime(long now, long time) {
        // MINUTE_IN_MILLIS as the minimum resolution means spans shorter than a minute are not
        // given in seconds.
        return android.text.format.DateUtils.getRelativeTimeSpanString(time, now,
                android.text.format.DateUtils.MINUTE_IN_MILLIS, android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    public static String formatRelativeTime(Context context, long time) {
        return formatRelativeTime(App.INSTANCE.now(), time);
    }

    /** As {@link #formatRelativeTime(Context, long)}; an absent date gives null. */
    @Nullable
    public static String formatRelativeTime(Context context, @Nullable Date date) {
        return date == null ? null : formatRelativeTime(context, date.getTime());
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        // Year and day of year are compared in the default time zone, so 23:59 and 00:01 the next
        // day count as different days.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** From today to days later, each day as year, month and day joined by separator. */
    public static String[] getDateRange(int days, String separator) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(App.INSTANCE.now());
        return getDateRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), days, separator);
    }

    /** From the day (month zero-based) to days later, each day as year, month and day joined by separator. */
    public static String[] getDateRange(int year, int month, int day, int days, String separator) {
        Calendar calendar = Calendar.getInstance();
        // clear zeros the time fields so only the date takes part.
        calendar.clear();
        calendar.set(year, month, day);
        String start = formatDay(calendar, separator);
        // add rolls over months and years: (2020, 11, 30, 3, "-") gives ["2020-12-30",
        // "2021-01-02"].
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new String[]{start, formatDay(calendar, separator)};
    }

    private static String formatDay(Calendar calendar, String separator) {
        // Locale.ROOT keeps ASCII digits, and the month gets +1 because Calendar months start at
        // 0; fields are zero-padded, e.g. "2020/01/02" with "/".
        return String.format(Locale.ROOT, "%04d%s%02d%s%02d", calendar.get(Calendar.YEAR), separator,
                calendar.get(Calendar.MONTH) + 1, separator, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
