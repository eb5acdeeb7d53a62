/*
 * Holds one leave request with its per-day entries and turns the raw server fields into what
 * screens show. getLeaveStatus matches the status text against the LeaveStatus names, and
 * getStatus maps that result to a string resource through the application that App.INSTANCE holds.
 * getSortDates and getDays work on copies of dates, so reading them never reorders or changes the
 * record. The static getDays and LeaveDate.convert are shared with the calendar, which passes
 * fromCalendar true so that unknown day types count as whole days instead of being dropped.
 */
package unnamed;

import android.app.Application;

import com.syrorix.edu.im.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One student leave request as the server sends it (oa-server/student-leaves). It travels in
 * Bundles as "extra_data", so it is Serializable.
 */
public class LeaveRecord implements Serializable {
    public String id;
    public String studentId;
    /**
     * The leave type's name, one of the school's LeaveType names.
     */
    public String type;
    public String reason;
    /**
     * The teacher's answer, mostly given with a rejection.
     */
    public String reply;
    /**
     * One of the LeaveStatus names.
     */
    public String status;
    public Date startTime;
    public Date endTime;
    public Date createTime;
    public List<String> photos;
    public List<LeaveDate> dates;

    /**
     * P pending, Y approved, N rejected, C cancelled by the guardian.
     */
    public enum LeaveStatus {
        P, Y, N, C
    }

    /**
     * The status as an enum constant, or null when the server sent none or an unknown one.
     */
    public LeaveStatus getLeaveStatus() {
        if (status != null) {
            // The match is exact and case-sensitive: "p" or " P" gives null, and so does an empty
            // string.
            for (LeaveStatus s : LeaveStatus.values()) {
                if (s.name().equals(status)) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * The status as text to show.
     */
    public String getStatus() {
        Application app = App.INSTANCE.getApplication();
        LeaveStatus leaveStatus = getLeaveStatus();
        // An unset or unrecognised status still gets a label, so the screen never shows a blank.
        if (leaveStatus == null) {
            return app.getString(R.string.status_unknown);
        }
        switch (leaveStatus) {
            case P:
                return app.getString(R.string.status_pending);
            case Y:
                return app.getString(R.string.status_passed);
            case N:
                return app.getString(R.string.status_not_pass);
            // Only C reaches the default, since P, Y and N have their own cases and null returned
            // earlier.
            default:
                return app.getString(R.string.status_canceled);
        }
    }

    /**
     * The dates in calendar order; dates without a day go last. The record itself is not changed.
     */
    public List<LeaveDate> getSortDates() {
        // Copies into a new list so that sorting leaves the dates field in its server order; a
        // null dates field gives an empty list.
        List<LeaveDate> list = dates != null ? new ArrayList<>(dates) : new ArrayList<>();
        Collections.sort(list, (a, b) -> {
            // A null day sorts after any real day and ties with another null, so e.g. [null, 3rd,
            // 1st] becomes [1st, 3rd, null].
            if (a.date == null || b.date == null) {
                return a.date == null ? (b.date == null ? 0 : 1) : -1;
            }
            return a.date.compareTo(b.date);
        });
        return list;
    }

    /**
     * The number of days this leave takes, as getDays(types, false) counts them.
     */
    public String getDays() {
        // Only the type codes matter for counting; a null type is kept here and later dropped by
        // convert, since fromCalendar is false.
        List<Integer> types = new ArrayList<>();
        if (dates != null) {
            for (LeaveDate date : dates) {
                types.add(date.type);
            }
        }
        return getDays(types, false);
    }

    /**
     * Counts a morning or an afternoon as half a day and a whole day as one, e.g. a whole day
     * and a morning give "1.5"; whole numbers have no decimals ("2"). Each type is first checked
     * with LeaveDate.convert(type, fromCalendar), and those it turns into null are not counted.
     */
    public static String getDays(Collection<Integer> types, boolean fromCalendar) {
        float days = 0F;
        if (types != null) {
            for (Integer t : types) {
                Integer type = LeaveDate.convert(t, fromCalendar);
                if (type != null) {
                    // Each accepted code adds its share; with fromCalendar false an unknown code
                    // such as 5 adds nothing, and with true it adds 1.
                    days += type == LeaveDate.TYPE_ALL_DAY ? 1F : 0.5F;
                }
            }
        }
        // Tests for a whole count: types [2, 2] sum to 2.0, which equals (int) 2.0, so "2" is
        // returned; [2, 0] sums to 1.5 and falls through. Halves are exact in float, so repeated
        // adds don't drift off whole numbers.
        if (days == (int) days) {
            return String.valueOf((int) days);
        }
        // Locale.ROOT keeps the decimal point a dot whatever the device language; one decimal is
        // enough since only halves occur.
        return String.format(Locale.ROOT, "%.1f", days);
    }

    /**
     * One day of a leave. type says which part of the day: TYPE_AM, TYPE_PM or TYPE_ALL_DAY. The
     * calendar uses the same codes as the values of its selection map.
     */
    public static class LeaveDate implements Serializable {
        public static final int TYPE_AM = 0;
        public static final int TYPE_PM = 1;
        public static final int TYPE_ALL_DAY = 2;

        public String id;
        public Date date;
        public Integer type;

        /**
         * The format of the calendar's day keys, e.g. "2020/01/02".
         */
        public static SimpleDateFormat getDateFormat() {
            // Returns a new instance on every call, so a caller can use or change it without
            // touching another caller's.
            return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        }

        /**
         * The day of a key in the given format, or null when the key does not parse.
         */
        public static Date getDate(SimpleDateFormat format, String date) {
            try {
                // A null key gives null without calling parse; text that fails to parse also gives
                // null, so callers check one value only.
                return date != null ? format.parse(date) : null;
            } catch (ParseException e) {
                return null;
            }
        }

        /**
         * Checks a day type against the known codes. A type read from the server that is null or
         * unknown gives null (the day can't be shown as picked); one from the calendar
         * (fromCalendar true) that is unknown counts as a whole day.
         */
        public static Integer convert(Integer type, boolean fromCalendar) {
            // Only 0, 1 and 2 pass through unchanged; e.g. convert(7, false) is null, while
            // convert(7, true) and convert(null, true) are TYPE_ALL_DAY.
            if (type != null && (type == TYPE_AM || type == TYPE_PM || type == TYPE_ALL_DAY)) {
                return type;
            }
            return fromCalendar ? Integer.valueOf(TYPE_ALL_DAY) : null;
        }

        public String getDateString(SimpleDateFormat format) {
            // A day without a date gives null rather than the exception SimpleDateFormat.format
            // throws for null.
            return date != null ? format.format(date) : null;
        }
    }
}
