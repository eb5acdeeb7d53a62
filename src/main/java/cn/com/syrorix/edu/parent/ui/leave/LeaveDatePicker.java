/*
 * Shows a month grid in a dialog where a tapped day can be given one of three types through a row
 * of buttons, stored in selectedDates under Day.toString keys. fillDays lays out the month held by
 * calendar in the fixed 42-slot days array, and refresh pushes that array to DayAdapter and
 * updates the month title. The previous and next buttons move calendar by one month and call
 * refresh again. DayAdapter keeps the picked day as a tag on typeLayout, which the type buttons
 * and the clear button read through getSelectedDay.
 */
package cn.com.syrorix.edu.parent.ui.leave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LeaveDatePicker extends DialogFragment {
    public RecyclerView recyclerView;
    public TextView monthText;
    public LinearLayout typeLayout;
    public ImageView clearButton;

    public DayAdapter adapter;
    public GregorianCalendar calendar = new GregorianCalendar();
    /**
     * Six rows of seven slots; slots before the first and after the last day of the month hold
     * null and show blank. The same array instance is given to DayAdapter, so fillDays rewrites
     * what the adapter shows.
     */
    public Day[] days = new Day[42];
    /**
     * Keys come from Day.toString; values are the types 0, 1 or 2 written by the type buttons.
     */
    public final Map<String, Integer> selectedDates = new HashMap<>();



    public class Day {
        public final int year, month, dayOfMonth;
        public final boolean isWeekend;

        public Day(int year, int month, int dayOfMonth, boolean isWeekend) {
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
            this.isWeekend = isWeekend;
        }

        @NonNull
        @Override
        public String toString() {
            // Key format for selectedDates: year, zero-based Calendar month and day, all unpadded,
            // so the fifth day of the first month is written with month 0 and day 5.
            return String.format(Locale.getDefault(), "%d/%d/%d", year, month, dayOfMonth);
        }
    }

    public static class DayAdapter extends RecyclerView.Adapter<DayViewHolder> implements View.OnClickListener {
        public final Day[] days;
        public final Map<String, Integer> selectedDates;
        public final LinearLayout typeLayout;
        public final ImageView clearButton;

        /**
         * typeLayout must hold at least three TextView children: index 0 sets type 1, index 1 sets
         * type 0 and index 2 sets type 2, matching the styling order in showDayType.
         */
        public DayAdapter(Day[] days, Map<String, Integer> selectedDates, LinearLayout typeLayout, ImageView clearButton) {
            this.days = days;
            this.selectedDates = selectedDates;
            this.typeLayout = typeLayout;
            this.clearButton = clearButton;



            // The first type button sets type 1 for the selected day, adding an entry when none
            // exists yet, unless the day already has type 1.
            View.OnClickListener typeClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Day selectedDay = getSelectedDay();
                    if (selectedDay != null) {
                        String dateString = selectedDay.toString();
                        Integer type = selectedDates.get(dateString);
                        if (type == null || type != 1) {
                            selectedDates.put(selectedDay.toString(), 1);
                            showDayType(selectedDay, null);
                        }
                    }
                }
            };

            View.OnClickListener typeClickListener2 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Day selectedDay = getSelectedDay();
                    if (selectedDay != null) {
                        String dateString = selectedDay.toString();
                        Integer type = selectedDates.get(dateString);
                        if (type == null || type != 0) {
                            selectedDates.put(selectedDay.toString(), 0);
                            showDayType(selectedDay, null);
                        }
                    }
                }
            };

            View.OnClickListener typeClickListener3 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Day selectedDay = getSelectedDay();
                    if (selectedDay != null) {
                        String dateString = selectedDay.toString();
                        Integer type = selectedDates.get(dateString);
                        if (type == null || type != 2) {
                            selectedDates.put(selectedDay.toString(), 2);
                            showDayType(selectedDay, null);
                        }
                    }
                }
            };



            View child = typeLayout.getChildAt(0);
            View child2 = typeLayout.getChildAt(1);
            View child3 = typeLayout.getChildAt(2);


            child.setOnClickListener(typeClickListener);
            child2.setOnClickListener(typeClickListener2);
            child3.setOnClickListener(typeClickListener3);

            // Forgets the picked day's type, hides the type row and rebinds every cell so the day
            // loses its selected background.
            clearButton.setOnClickListener(view -> {
                Day selectedDay = getSelectedDay();
                if (selectedDay != null) {
                    selectedDates.remove(selectedDay.toString());
                    clearSelection();
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * The picked Day is stored as a tag on typeLayout under day_view_holder, the same id that
         * holds the view holder on each day cell. It is null before any tap and after
         * clearSelection.
         */
        public final Day getSelectedDay() {
            Object tag = typeLayout.getTag(R.id.day_view_holder);
            if (tag instanceof Day) {
                return (Day) tag;
            } else {
                return null;
            }
        }

        /**
         * Clears both tags so neither the type buttons nor the clear button act on a stale day.
         */
        public final void clearSelection() {
            typeLayout.setVisibility(View.INVISIBLE);
            typeLayout.setTag(R.id.day_view_holder, null);
            typeLayout.setTag(R.id.day_review, null);
            clearButton.setVisibility(View.GONE);
        }

        @Override
        public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
            // Position and holder are stored on the text view so the single shared onClick can
            // find the tapped Day.
            holder.dayText.setTag(R.id.day_position, position);
            holder.dayText.setTag(R.id.day_view_holder, holder);

            Day day = days[position];
            holder.dayText.setText(day != null ? String.valueOf(day.dayOfMonth) : null);
            updateDayStyle(holder, day);
        }

        @Override
        public int getItemCount() {
            return days.length;
        }

        @NonNull
        @Override
        public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
            DayViewHolder viewHolder = new DayViewHolder(itemView);
            ((DayViewHolder) viewHolder).dayText.setOnClickListener(this);
            return viewHolder;
        }

        /**
         * Called with the tapped cell's view from onClick, or with null from the type buttons, in
         * which case the view saved earlier under day_review is used. Highlights the button that
         * matches the stored type (1 the first, 0 the second, 2 the third); a missing or other
         * type leaves all three gray.
         */
        public final void showDayType(@NonNull Day day, View view) {
            typeLayout.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            typeLayout.setTag(R.id.day_view_holder, day);
            if (view != null) {
                typeLayout.setTag(R.id.day_review, view);
            } else {
                view = ((View) typeLayout.getTag(R.id.day_review));
            }

            Context context = typeLayout.getContext();

            String dateKey = day.toString();
            Integer type = null;
            if (selectedDates.containsKey(dateKey)) {
                type = selectedDates.get(dateKey);
            }

            TextView leave = (TextView) typeLayout.getChildAt(0);
            TextView late = (TextView) typeLayout.getChildAt(1);
            TextView leaveAndLate = (TextView) typeLayout.getChildAt(2);

            if (type != null && type == 1) {
                leave.setBackgroundResource(R.drawable.shape_date_state);
                int colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
                int colorGray = ContextCompat.getColor(context, R.color.colorGray);

                leave.setTextColor(colorWhite);
                late.setBackgroundColor(0);
                late.setTextColor(colorGray);
                leaveAndLate.setBackgroundColor(0);
                leaveAndLate.setTextColor(colorGray);

            } else if (type != null && type == 2) {
                int colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
                int colorGray = ContextCompat.getColor(context, R.color.colorGray);

                leave.setBackgroundColor(0);
                leave.setTextColor(colorGray);
                late.setBackgroundColor(0);
                late.setTextColor(colorGray);
                leaveAndLate.setBackgroundResource(R.drawable.shape_date_state_yellow);
                leaveAndLate.setTextColor(colorWhite);


            } else if (type != null && type == 0) {
                int colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
                int colorGray = ContextCompat.getColor(context, R.color.colorGray);

                leave.setBackgroundColor(0);
                leave.setTextColor(colorGray);
                late.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDateState));
                late.setTextColor(colorWhite);
                leaveAndLate.setBackgroundColor(0);
                leaveAndLate.setTextColor(colorGray);

            } else {
                int colorGray = ContextCompat.getColor(context, R.color.colorGray);

                leave.setBackgroundColor(0);
                leave.setTextColor(colorGray);
                late.setBackgroundColor(0);
                late.setTextColor(colorGray);
                leaveAndLate.setBackgroundColor(0);
                leaveAndLate.setTextColor(colorGray);
            }
        }

        public final void updateDayStyle(DayViewHolder holder, Day day) {

            Context context = holder.itemView.getContext();

            // Null slots are padding outside the month.
            if (day == null) {
                holder.dayText.setBackgroundColor(0);
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.transparentGray));
            } else {
                String dateKey = day.toString();
                // A day shows as selected once it has any type in selectedDates; the type itself
                // only affects the button row.
                boolean selected = selectedDates.containsKey(dateKey);
                if (selected) {
                    holder.dayText.setBackgroundResource(R.drawable.shape_record_date_bkg);
                    holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                } else {
                    holder.dayText.setBackgroundResource(R.drawable.shape_day_selector);
                    int colorRes = day.isWeekend ? R.color.colorGray : R.color.transparentGray;
                    holder.dayText.setTextColor(ContextCompat.getColor(context, colorRes));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Both tags are set in onBindViewHolder; the null check skips views that were never
            // bound.
            Object positionObj = v.getTag(R.id.day_position);
            Object holder = v.getTag(R.id.day_view_holder);

            if (positionObj != null && holder != null) {
                int position = (int) positionObj;
                DayViewHolder dayViewHolder = (DayViewHolder) holder;
                Day day = days[position];
                if (day != null) {
                    // Paints the tapped cell as selected straight away, although nothing is
                    // written to selectedDates until a type button is pressed.
                    dayViewHolder.dayText.setBackgroundResource(R.drawable.shape_record_date_bkg);
                    int colorWhite = ContextCompat.getColor(v.getContext(), R.color.colorWhite);
                    dayViewHolder.dayText.setTextColor(colorWhite);

                    showDayType(day, dayViewHolder.dayText);
                }
            }
        }
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_day);
        }
    }

    /**
     * 通过calendar的状态填充建议数据源（日历），目前日历的粒度为天
     */
    public final void fillDays() {
        // Moves calendar to the first of its month so that DAY_OF_WEEK gives the number of leading
        // blanks; Sunday is 1, so a month that starts on Wednesday (4) gets three null slots.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        int currentMonth = calendar.get(Calendar.MONTH);
        int firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK) - 1; //改为从0开始记数
        //填充首日之前的空格
        int i = 0;
        while (i < firstDayOfMonth) {
            days[i++] = null;
        }

        // Adds one Day per date until the addition rolls into the next month; Calendar.SUNDAY is 1
        // and SATURDAY is 7, which mark weekends. A 31-day month starting on Wednesday fills slots
        // 3 to 33 and leaves 34 to 41 null; the largest case, 6 blanks plus 31 days, uses 37 of
        // the 42 slots.
        while (currentMonth == calendar.get(Calendar.MONTH)) {
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            days[i++] = new Day(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    dayOfWeek == 1 || dayOfWeek == 7);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Steps back into the shown month, leaving calendar on its last day; otherwise calendar
        // would sit on the next month's first day and the title and month buttons would be one
        // month ahead.
        calendar.add(Calendar.DAY_OF_YEAR, -1);

        while (i < days.length) {
            days[i++] = null;
        }
    }

    /**
     * Creates the adapter on the first call and afterwards only notifies it, because days is
     * updated in place; clearSelection then hides the type row, since the picked day may no longer
     * be shown.
     */
    public final void refresh() {
        fillDays();
        if (recyclerView.getAdapter() == null) {
            adapter = new DayAdapter(days, selectedDates, typeLayout, clearButton);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.clearSelection();

        // The title uses the four-digit year and the one-based month.
        monthText.setText(String.format(Locale.getDefault(), "%04d年%d月",
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_record_calendar, container, false);
        recyclerView = layout.findViewById(R.id.rv_date);
        typeLayout = layout.findViewById(R.id.fl_type);
        monthText = layout.findViewById(R.id.tv_date);
        clearButton = layout.findViewById(R.id.iv_clear);

        int systemYear = calendar.get(Calendar.YEAR);
        int systemMonth = calendar.get(Calendar.MONTH);
        int systemDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Must run after the views above are found, because refresh uses recyclerView, typeLayout,
        // clearButton and monthText.
        refresh();

        // Adding a month to a month-end date clamps to the last valid day of the target month, so
        // the month stays correct from where fillDays leaves calendar.
        layout.findViewById(R.id.iv_last_month).setOnClickListener(view -> {
            calendar.add(Calendar.MONTH, -1);
            refresh();
        });

        layout.findViewById(R.id.iv_next_month).setOnClickListener(view -> {
            calendar.add(Calendar.MONTH, 1);
            refresh();
        });
        return layout;
    }
}
