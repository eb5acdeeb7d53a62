/*
 * Keeps the start and end as text in two LiveData fields, which are its only state. show reads a
 * value back through parse and opens a DatePickerDialog. That dialog's callback opens a
 * TimePickerDialog, whose result is clamped to fromHour..toHour and written back through set.
 * Because only the text is kept, the placeholder or unparsable text counts as not picked;
 * observers get each change through getDateLiveData.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a start and an end time with the system's date and time dialogs. Each of the two is held
 * as "yyyy-MM-dd HH:mm" text in a LiveData; until it is picked the text is the placeholder. Times
 * are kept within the hours set by setHours.
 */
public class DateRangePicker {
    /**
     * The same static formatter writes the LiveData text and parses it back, so initial texts
     * passed to the constructor must follow this pattern to count as picked.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public final FragmentActivity activity;
    /**
     * The text of a time not picked yet.
     */
    public final String placeholder;
    public final MutableLiveData<String> startLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> endLiveData = new MutableLiveData<>();
    public int fromHour = 0;
    public int toHour = 23;

    /**
     * start and end are initial times as "yyyy-MM-dd HH:mm" text; null leaves them unpicked.
     */
    public DateRangePicker(FragmentActivity activity, String start, String end) {
        this.activity = activity;
        this.placeholder = activity.getString(R.string.common_select_time);
        // The placeholder is stored as the value itself, which is why parse compares against it.
        startLiveData.setValue(start != null ? start : placeholder);
        endLiveData.setValue(end != null ? end : placeholder);
    }

    public LiveData<String> getDateLiveData(boolean start) {
        return start ? startLiveData : endLiveData;
    }

    /**
     * Keeps picked times between from:00 and to:00, e.g. 8 and 17 for school hours.
     */
    public void setHours(int from, int to) {
        this.fromHour = from;
        this.toHour = to;
    }

    /**
     * Opens the picker of the start (true) or the end (false), the start and end fields' taps.
     */
    public void setHalfDay(boolean start) {
        show(start);
    }

    /**
     * Opens the date dialog for the start or the end, then the time dialog. The end
     * can't be set to a day before the start.
     */
    public void show(boolean start) {
        Calendar calendar = Calendar.getInstance();
        Date current = parse(getDateLiveData(start).getValue());
        Date startDate = parse(startLiveData.getValue());
        // The date dialog starts on the picked value. For an unpicked end it starts on the start
        // day, and otherwise on today.
        if (current != null) {
            calendar.setTime(current);
        } else if (!start && startDate != null) {
            calendar.setTime(startDate);
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // clear drops the current time, so only the picked day is set here; the hour and
            // minute come from the time dialog.
            picked.clear();
            picked.set(year, month, dayOfMonth);
            showTime(start, picked, current);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Only the end gets a minimum day, and only once a start is picked.
        if (!start && startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTime());
        }
        dialog.show();
    }

    private void showTime(boolean start, Calendar day, Date current) {
        // Without a current value, the time dialog opens at fromHour:00 for the start and at
        // toHour:00 for the end, e.g. 08:00 and 17:00 after setHours(8, 17).
        int hour = start ? fromHour : toHour;
        int minute = 0;
        if (current != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(current);
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }
        new TimePickerDialog(activity, (view, hourOfDay, m) -> {
            int h = hourOfDay;
            int min = m;
            // With hours 8 to 17: 07:45 becomes 08:00, 17:30 and 18:10 become 17:00, and 17:00
            // stays.
            if (h < fromHour) {
                h = fromHour;
                min = 0;
            } else if (h > toHour || (h == toHour && min > 0)) {
                h = toHour;
                min = 0;
            }
            day.set(Calendar.HOUR_OF_DAY, h);
            day.set(Calendar.MINUTE, min);
            set(start, day.getTime());
        }, hour, minute, true).show();
    }

    private void set(boolean start, Date date) {
        (start ? startLiveData : endLiveData).setValue(dateFormat.format(date));
    }

    private Date parse(String text) {
        // Null and the placeholder both mean not picked, and a parse failure is treated the same
        // way.
        if (text == null || text.equals(placeholder)) {
            return null;
        }
        try {
            return dateFormat.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
