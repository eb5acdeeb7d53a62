/*
 * Builds a CalendarAttributes from a calendar view's XML attributes. Each field takes the
 * attribute's value when the layout sets it, and otherwise falls back to a library resource or a
 * fixed integer. The single static method opens one TypedArray, reads every field from it,
 * recycles it, and returns a new object on each call. Callers keep only plain values, resource
 * ids, drawables and strings, so nothing refers back to the recycled array.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.necer.R;

/**
 * Attribute解析
 */
public class AttributeParser {

    /**
     * Context must be able to resolve the library's R.styleable, R.color, R.dimen, R.bool and
     * R.integer entries, because every fallback is looked up through it.
     */
    public static CalendarAttributes parse(Context context, AttributeSet attrs) {


        CalendarAttributes calendarAttributes = new CalendarAttributes();

        // All reads from ta must happen before the recycle call at the end, since a recycled
        // TypedArray must not be read again.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);

        // Stores drawable resource ids, not loaded drawables, so the drawing code resolves them
        // later; the fallbacks are library drawables.
        calendarAttributes.todayCheckedBackground = ta.getResourceId(R.styleable.NCalendar_todayCheckedBackground, R.drawable.n_bg_checked_today);
        calendarAttributes.defaultCheckedBackground = ta.getResourceId(R.styleable.NCalendar_defaultCheckedBackground, R.drawable.n_bg_checked_default);

        // ContextCompat.getColor resolves the fallback color resources the same way across Android
        // versions; ta.getColor returns a packed ARGB int.
        calendarAttributes.todayCheckedSolarTextColor = ta.getColor(R.styleable.NCalendar_todayCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_white));
        calendarAttributes.todayUnCheckedSolarTextColor = ta.getColor(R.styleable.NCalendar_todayUnCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_todaySolarUnCheckedTextColor));
        calendarAttributes.defaultCheckedSolarTextColor = ta.getColor(R.styleable.NCalendar_defaultCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor));
        calendarAttributes.defaultUnCheckedSolarTextColor = ta.getColor(R.styleable.NCalendar_defaultUnCheckedSolarTextColor, ContextCompat.getColor(context, R.color.N_defaultSolarTextColor));
        // getDimension returns a float in pixels, already scaled from dp or sp units, and the
        // resource fallback is scaled the same way.
        calendarAttributes.solarTextSize = ta.getDimension(R.styleable.NCalendar_solarTextSize, context.getResources().getDimension(R.dimen.N_solarTextSize));
        // Boolean fallbacks come from bool resources rather than literals, so an app can override
        // them with its own resource values.
        calendarAttributes.solarTextBold = ta.getBoolean(R.styleable.NCalendar_solarTextBold, context.getResources().getBoolean(R.bool.N_textBold));


        // The lunar group follows the same checked/unchecked and today/default split as the solar
        // group above.
        calendarAttributes.showLunar = ta.getBoolean(R.styleable.NCalendar_showLunar, context.getResources().getBoolean(R.bool.N_showLunar));
        calendarAttributes.todayCheckedLunarTextColor = ta.getColor(R.styleable.NCalendar_todayCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_white));
        // Unlike the solar text, the unchecked-today lunar color falls back to N_todayCheckedColor
        // rather than a dedicated unchecked color.
        calendarAttributes.todayUnCheckedLunarTextColor = ta.getColor(R.styleable.NCalendar_todayUnCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_todayCheckedColor));
        calendarAttributes.defaultCheckedLunarTextColor = ta.getColor(R.styleable.NCalendar_defaultCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_defaultLunarTextColor));
        calendarAttributes.defaultUnCheckedLunarTextColor = ta.getColor(R.styleable.NCalendar_defaultUnCheckedLunarTextColor, ContextCompat.getColor(context, R.color.N_defaultLunarTextColor));
        calendarAttributes.lunarTextSize = ta.getDimension(R.styleable.NCalendar_lunarTextSize, context.getResources().getDimension(R.dimen.N_lunarTextSize));
        calendarAttributes.lunarTextBold = ta.getBoolean(R.styleable.NCalendar_lunarTextBold, context.getResources().getBoolean(R.bool.N_textBold));
        calendarAttributes.lunarDistance = ta.getDimension(R.styleable.NCalendar_lunarDistance, context.getResources().getDimension(R.dimen.N_lunarDistance));


        // The raw int is stored unchanged, and 200 is the value used when the attribute is absent;
        // the drawing code interprets it.
        calendarAttributes.pointLocation = ta.getInt(R.styleable.NCalendar_pointLocation, 200);
        calendarAttributes.pointDistance = ta.getDimension(R.styleable.NCalendar_pointDistance, context.getResources().getDimension(R.dimen.N_pointDistance));
        // The four point variants cover today versus other days and checked versus unchecked, each
        // with its own library drawable as a fallback.
        calendarAttributes.todayCheckedPoint = ta.getResourceId(R.styleable.NCalendar_todayCheckedPoint, R.drawable.n_point_checked_today);
        calendarAttributes.todayUnCheckedPoint = ta.getResourceId(R.styleable.NCalendar_todayUnCheckedPoint, R.drawable.n_point_unchecked_today);
        calendarAttributes.defaultCheckedPoint = ta.getResourceId(R.styleable.NCalendar_defaultCheckedPoint, R.drawable.n_point_checked_default);
        calendarAttributes.defaultUnCheckedPoint = ta.getResourceId(R.styleable.NCalendar_defaultUnCheckedPoint, R.drawable.n_point_unchecked_default);


        calendarAttributes.showHoliday = ta.getBoolean(R.styleable.NCalendar_showHoliday, context.getResources().getBoolean(R.bool.N_showHolidayWorkday));
        // getDrawable has no fallback here, so each holiday and workday drawable field is null
        // when the layout omits the attribute, and users of these fields must handle null.
        calendarAttributes.todayCheckedHoliday = ta.getDrawable(R.styleable.NCalendar_todayCheckedHoliday);
        calendarAttributes.todayUnCheckedHoliday = ta.getDrawable(R.styleable.NCalendar_todayUnCheckedHoliday);
        calendarAttributes.defaultCheckedHoliday = ta.getDrawable(R.styleable.NCalendar_defaultCheckedHoliday);
        calendarAttributes.defaultUnCheckedHoliday = ta.getDrawable(R.styleable.NCalendar_defaultUnCheckedHoliday);
        calendarAttributes.todayCheckedWorkday = ta.getDrawable(R.styleable.NCalendar_todayCheckedWorkday);
        calendarAttributes.todayUnCheckedWorkday = ta.getDrawable(R.styleable.NCalendar_todayUnCheckedWorkday);
        calendarAttributes.defaultCheckedWorkday = ta.getDrawable(R.styleable.NCalendar_defaultCheckedWorkday);
        calendarAttributes.defaultUnCheckedWorkday = ta.getDrawable(R.styleable.NCalendar_defaultUnCheckedWorkday);
        // Holiday and workday text size, weight and offset follow the same dimension-and-bool
        // fallback pattern as the solar and lunar groups.
        calendarAttributes.holidayWorkdayTextSize = ta.getDimension(R.styleable.NCalendar_holidayWorkdayTextSize, context.getResources().getDimension(R.dimen.N_holidayWorkdayTextSize));
        calendarAttributes.holidayWorkdayTextBold = ta.getBoolean(R.styleable.NCalendar_holidayWorkdayTextBold, context.getResources().getBoolean(R.bool.N_textBold));
        calendarAttributes.holidayWorkdayDistance = ta.getDimension(R.styleable.NCalendar_holidayWorkdayDistance, context.getResources().getDimension(R.dimen.N_holidayWorkdayDistance));
        // As with pointLocation, the int is stored raw, and 400 is its fallback.
        calendarAttributes.holidayWorkdayLocation = ta.getInt(R.styleable.NCalendar_holidayWorkdayLocation, 400);
        // getString returns null when the attribute is missing, so holidayText and workdayText may
        // be null.
        calendarAttributes.holidayText = ta.getString(R.styleable.NCalendar_holidayText);
        calendarAttributes.workdayText = ta.getString(R.styleable.NCalendar_workdayText);
        // Checked-today text falls back to N_white, matching the solar and lunar checked-today
        // colors; the other three states share one holiday or workday color.
        calendarAttributes.todayCheckedHolidayTextColor = ta.getColor(R.styleable.NCalendar_todayCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_white));
        calendarAttributes.todayUnCheckedHolidayTextColor = ta.getColor(R.styleable.NCalendar_todayUnCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor));
        calendarAttributes.defaultCheckedHolidayTextColor = ta.getColor(R.styleable.NCalendar_defaultCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor));
        calendarAttributes.defaultUnCheckedHolidayTextColor = ta.getColor(R.styleable.NCalendar_defaultUnCheckedHolidayTextColor, ContextCompat.getColor(context, R.color.N_holidayTextColor));
        calendarAttributes.todayCheckedWorkdayTextColor = ta.getColor(R.styleable.NCalendar_todayCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_white));
        calendarAttributes.todayUnCheckedWorkdayTextColor = ta.getColor(R.styleable.NCalendar_todayUnCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor));
        calendarAttributes.defaultCheckedWorkdayTextColor = ta.getColor(R.styleable.NCalendar_defaultCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor));
        calendarAttributes.defaultUnCheckedWorkdayTextColor = ta.getColor(R.styleable.NCalendar_defaultUnCheckedWorkdayTextColor, ContextCompat.getColor(context, R.color.N_workdayTextColor));

        calendarAttributes.showNumberBackground = ta.getBoolean(R.styleable.NCalendar_showNumberBackground, context.getResources().getBoolean(R.bool.N_showNumberBackground));
        calendarAttributes.numberBackgroundTextSize = ta.getDimension(R.styleable.NCalendar_numberBackgroundTextSize, context.getResources().getDimension(R.dimen.N_numberBackgroundTextSize));
        calendarAttributes.numberBackgroundTextColor = ta.getColor(R.styleable.NCalendar_numberBackgroundTextColor, ContextCompat.getColor(context, R.color.N_todaySolarUnCheckedTextColor));
        // Alpha values are plain ints read from integer resources, not colors.
        calendarAttributes.numberBackgroundAlphaColor = ta.getInt(R.styleable.NCalendar_numberBackgroundAlphaColor, context.getResources().getInteger(R.integer.N_numberBackgroundAlphaColor));


        // 300 is the stored fallback; the raw int is kept as given.
        calendarAttributes.firstDayOfWeek = ta.getInt(R.styleable.NCalendar_firstDayOfWeek, 300);
        calendarAttributes.allMonthSixLine = ta.getBoolean(R.styleable.NCalendar_allMonthSixLine, context.getResources().getBoolean(R.bool.N_allMonthSixLine));
        calendarAttributes.lastNextMonthClickEnable = ta.getBoolean(R.styleable.NCalendar_lastNextMonthClickEnable, context.getResources().getBoolean(R.bool.N_lastNextMonthClickEnable));
        // Null when unset, like the holiday drawables.
        calendarAttributes.calendarBackground = ta.getDrawable(R.styleable.NCalendar_calendarBackground);
        // The styleable key is lastNextMothAlphaColor, so renaming the field does not change the
        // XML attribute name that layouts must use.
        calendarAttributes.lastNextMonthAlphaColor = ta.getInt(R.styleable.NCalendar_lastNextMothAlphaColor, context.getResources().getInteger(R.integer.N_lastNextMothAlphaColor));
        calendarAttributes.disabledAlphaColor = ta.getInt(R.styleable.NCalendar_disabledAlphaColor, context.getResources().getInteger(R.integer.N_disabledAlphaColor));
        // Null when the attribute is missing.
        calendarAttributes.disabledString = ta.getString(R.styleable.NCalendar_disabledString);
        // Stored as the enum's int value, not as a CalendarType, so MONTH is the default view
        // whenever the attribute is absent.
        calendarAttributes.defaultCalendar = ta.getInt(R.styleable.NCalendar_defaultCalendar, CalendarType.MONTH.getValue());
        // The cast truncates fractional pixels; for example, 300.7f becomes 300.
        calendarAttributes.calendarHeight = (int) ta.getDimension(R.styleable.NCalendar_calendarHeight, context.getResources().getDimension(R.dimen.N_calendarHeight));
        calendarAttributes.animationDuration = ta.getInt(R.styleable.NCalendar_animationDuration, context.getResources().getInteger(R.integer.N_animationDuration));
        calendarAttributes.stretchCalendarEnable = ta.getBoolean(R.styleable.NCalendar_stretchCalendarEnable, context.getResources().getBoolean(R.bool.N_stretchCalendarEnable));
        // Truncated to int the same way as calendarHeight.
        calendarAttributes.stretchCalendarHeight = (int) ta.getDimension(R.styleable.NCalendar_stretchCalendarHeight, context.getResources().getDimension(R.dimen.N_stretchCalendarHeight));
        calendarAttributes.stretchTextSize = ta.getDimension(R.styleable.NCalendar_stretchTextSize, context.getResources().getDimension(R.dimen.N_stretchTextSize));
        calendarAttributes.stretchTextBold = ta.getBoolean(R.styleable.NCalendar_stretchTextBold, context.getResources().getBoolean(R.bool.N_textBold));
        calendarAttributes.stretchTextColor = ta.getColor(R.styleable.NCalendar_stretchTextColor, ContextCompat.getColor(context, R.color.N_stretchTextColor));
        calendarAttributes.stretchTextDistance = ta.getDimension(R.styleable.NCalendar_stretchTextDistance, context.getResources().getDimension(R.dimen.N_stretchTextDistance));


        // Returns the TypedArray to the system pool; every value has already been copied into
        // calendarAttributes at this point.
        ta.recycle();

        return calendarAttributes;
    }


}
