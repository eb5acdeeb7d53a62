/*
 * Holds a fixed pair of dates and formats them on demand in the device's default locale and time
 * zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A start and an end time as one line of text, e.g. "2020-01-02 09:00 - 11:30", or with both
 * days when the range spans days.
 */
public class TimeRange {
    public final Date start;
    public final Date end;

    public TimeRange(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    /**
     * A missing end gives the start alone; a missing start gives an empty text.
     */
    public String getTimeRange() {
        // Formatters are created on each call, so concurrent calls share no SimpleDateFormat
        // state.
        SimpleDateFormat dayTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        if (start == null) {
            return "";
        }
        if (end == null) {
            return dayTime.format(start);
        }
        Calendar a = Calendar.getInstance();
        a.setTime(start);
        Calendar b = Calendar.getInstance();
        b.setTime(end);
        // Same day means the same calendar year and day of year. An end 30 minutes after the start
        // on that day prints only HH:mm after the dash. An end that crosses midnight prints its
        // own full day and time.
        boolean sameDay = a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
        SimpleDateFormat endFormat = sameDay ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : dayTime;
        return dayTime.format(start) + " - " + endFormat.format(end);
    }
}
