/*
 * Hosts the leave-request calendar: it inflates the calendar layout, connects a
 * LeaveCalendarAdapterImpl to the selectedDays map, and binds a LeaveCreateCalendarViewModel that
 * is handed the same map. When the adapter changes the selection, a callback recomputes the
 * duration text on the view model. While the key_guide_set preference is unset, a four-step guide
 * runs in order: showFirstTip, showTypeTip, showDateMarkTip, then showCompleteTip. Each step is
 * started from the previous tip's dismiss listener, and the last one writes the preference. Month
 * changes show the left or right badge when selected days fall outside the shown month.
 */
package cn.com.syrorix.edu.parent.ui.leave;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.FragmentLeaveCreateCalendarBinding;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.leave.viewmodel.LeaveCreateCalendarViewModel;

import com.syrorix.commontools.ui.BaseToolbarActivity;
import com.syrorix.edu.im.ui.leave.LeaveCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.DensityUtil;
import unnamed.FragmentBinder;
import unnamed.LeaveCalendarAdapter;
import unnamed.LeaveCalendarAdapterImpl;
import unnamed.LeaveRecord;
import unnamed.TipOptions;
import unnamed.TipShower;

public class LeaveCreateCalendarFragment extends BaseFragment {
    /**
     * Created in createCalendarView; it shares selectedDays and supplies the cell size, redraws
     * and the guide anchor rectangle used below.
     */
    public LeaveCalendarAdapter adapter;
    public LeaveCalendarView calendarView;
    public View rootView;
    /**
     * Keys are dates formatted year/MM/dd with a one-based, zero-padded month, as built in
     * showDateMarkTip and compared in the month listener; values are day types. The same map
     * instance goes to the adapter and to the view model, so a change made by either is seen by
     * both.
     */
    public Map<String, Integer> selectedDays = new HashMap<>();

    /**
     * Set by the FragmentBinder callback and null until binding runs, which is why the adapter
     * callback in createCalendarView checks it.
     */
    public LeaveCreateCalendarViewModel viewModel;

    /**
     * First guide step, anchored on the window-coordinate rectangle computed in onViewCreated;
     * dismissing it passes the same rectangle on to showTypeTip.
     */
    public final void showFirstTip(Rect rect) {
        TipOptions options = new TipOptions();
        options.setAnchorRect(rect);
        options.setDuration(150);
        options.setStyle(1);
        options.setDismissListener(new TipOptions.DismissListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                showTypeTip(rect);
            }
        });

        TipShower.show(getActivity(), options, new TipShower.ContentProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                return inflater.inflate(R.layout.layout_guide_step_frame, null);
            }

            @Override
            public int getPosition() {
                return 2;
            }

            @Override
            public int getOffset() {
                return 32;
            }
        });
    }

    public final void showTypeTip(Rect rect) {
        TipOptions options = new TipOptions();
        // Collapses the anchor to a zero-size point at the bottom centre of the highlighted cell,
        // so the tip points below the cell instead of framing it.
        Rect anchorRect = new Rect(rect.centerX(), rect.bottom, rect.centerX(), rect.bottom);
        options.setAnchorRect(anchorRect);
        options.setDuration(150);
        options.setStyle(1);
        options.setDismissListener(new TipOptions.DismissListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                showDateMarkTip(rect);
            }
        });

        TipShower.show(getActivity(), options, new TipShower.ContentProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                // Moves the leave-type view out of a freshly inflated date-mark item into the
                // guide frame; removeView must come first because a view can have only one parent.
                ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_guide_step_frame, null);
                ViewGroup typeItem = (ViewGroup) inflater.inflate(R.layout.item_date_mark, view, false);
                View tv = typeItem.findViewById(R.id.tv_leave_type);
                typeItem.removeView(tv);
                view.addView(tv);
                TextView tipText = view.findViewById(R.id.tv_tip);
                tipText.setText("选择申请该天的类型");
                ((TextView) tv.findViewById(R.id.bt_mark_type)).setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.colorLeaveAndLate));
                return view;
            }

            @Override
            public int getPosition() {
                return 2;
            }

            @Override
            public int getOffset() {
                return 32;
            }
        });
    }

    public final void showDateMarkTip(Rect rect) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Builds today's key in the same year/MM/dd form used by selectedDays, month plus one and
        // zero-padded, so the temporary mark lands on the matching cell.
        String dateKey = String.format(Locale.getDefault(), "%d%s%02d%s%02d", year, "/", month + 1, "/", dayOfMonth);
        // Read before the guide touches the map, so the user's own type for today can be restored
        // on dismiss.
        Integer previousType = selectedDays.get(dateKey);


        // Grows the highlight by half a cell plus one pixel on every side; with a cell size of 40
        // the offset is 21, so a 40-pixel-wide cell rectangle becomes 82 pixels wide.
        int offset = adapter.getCellSize() / 2 + 1;
        rect = new Rect(rect.left - offset, rect.top - offset, rect.right + offset, rect.bottom + offset);

        TipOptions options = new TipOptions();
        options.setAnchorRect(rect);
        options.setDuration(150);
        options.setStyle(1);
        options.setDismissListener(new TipOptions.DismissListener() {
            @Override
            public void onShow() {
                // Temporarily mark today so the guide can highlight it
                selectedDays.put(dateKey, 1);
                adapter.notifyChanged();
            }

            @Override
            public void onDismiss() {
                // Removes the temporary mark and then puts back any type the day had before,
                // leaving the map as it was before the guide.
                selectedDays.remove(dateKey);
                if (previousType != null) {
                    selectedDays.put(dateKey, previousType);
                }
                adapter.notifyChanged();
                showCompleteTip();
            }
        });

        TipShower.show(getActivity(), options, new TipShower.ContentProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                View view = inflater.inflate(R.layout.layout_guide_step_frame, null);
                TextView tipText = view.findViewById(R.id.tv_tip);
                tipText.setText("待申请的日期将被标记");
                return view;
            }

            @Override
            public int getPosition() {
                return 2;
            }

            @Override
            public int getOffset() {
                return 32;
            }
        });
    }

    /**
     * Final step: highlights the submit button with an 8dp corner radius, and dismissing it stores
     * key_guide_set, so onViewCreated skips the guide on later visits.
     */
    public final void showCompleteTip() {
        TipOptions options = new TipOptions();
        options.setTarget(rootView.findViewById(R.id.bt_submit));
        options.setRadius(DensityUtil.dpToPx(rootView.getContext(), 8.0F));
        options.setDuration(150);
        options.setExitAnimation(android.R.anim.fade_out);
        options.setDismissListener(new TipOptions.DismissListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                rootView.getContext()
                        .getSharedPreferences("preference_app", Context.MODE_PRIVATE)
                        .edit().putBoolean("key_guide_set", true)
                        .apply();
            }
        });

        TipShower.show(getActivity(), options, new TipShower.ContentProvider() {
            @Override
            public View createView(LayoutInflater inflater) {
                ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_guide_step_frame, null);
                // Drops the frame's first child so the next child moves to index 0, and that child
                // is then made visible for this step.
                view.removeViewAt(0);
                view.getChildAt(0).setVisibility(View.VISIBLE);
                TextView tipText = view.findViewById(R.id.tv_tip);
                tipText.setText("完善更多内容并提交");
                return view;
            }

            @Override
            public int getPosition() {
                return 2;
            }

            @Override
            public int getOffset() {
                return 32;
            }
        });
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View innerView = createCalendarView(inflater, container);
        // The calendar view and adapter are built before binding, so the callback can give the
        // view model the selectedDays map the adapter already holds.
        FragmentLeaveCreateCalendarBinding binding = FragmentBinder.bind(this, innerView, 140, LeaveCreateCalendarViewModel.class, (viewModel) -> {
            this.viewModel = viewModel;
            viewModel.setSelectedDates(selectedDays);
        });
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onImagesSelected(ArrayList<String> paths) {
        super.onImagesSelected(paths);
        // Relies on viewModel having been set by the binding callback in onCreateContentView.
        viewModel.addPictures(paths);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sp = view.getContext().getSharedPreferences("preference_app", Context.MODE_PRIVATE);
        // The guide runs only while this flag is unset; showCompleteTip sets it on dismiss.
        if (!sp.getBoolean("key_guide_set", false)) {

            // Start the guide once the calendar reports the cell to highlight
            LiveData<Rect> rectLiveData = adapter.getGuideRect();
            rectLiveData.observe(getViewLifecycleOwner(), new Observer<Rect>() {
                @Override
                public void onChanged(Rect rect) {
                    if (rect != null) {
                        // Removes itself on the first non-null rectangle, so later updates do not
                        // restart the guide.
                        rectLiveData.removeObserver(this);
                        View day = calendarView.findViewById(R.id.month_layout);
                        if (day != null) {
                            int[] location = new int[2];
                            day.getLocationInWindow(location);
                            // Adds the window position of month_layout to the adapter's rectangle
                            // to get window coordinates for the tip anchor.
                            Rect newRect = new Rect(location[0] + rect.left,
                                    location[1] + rect.top, location[0] + rect.right,
                                    location[1] + rect.bottom);
                            showFirstTip(newRect);
                        }
                    }
                }
            });
        }
    }

    public View createCalendarView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_leave_create_calendar, container, false);
        calendarView = rootView.findViewById(R.id.calendar_view);
        // The callback runs when the adapter changes the selection and recomputes the duration
        // text from the day types in selectedDays; the null check covers calls made before the
        // binder has supplied the view model.
        adapter = new LeaveCalendarAdapterImpl(getActivity(),
                calendarView,
                calendarView.getLeaveDataMap(),
                selectedDays,
                () -> {
                    if (viewModel != null) {
                        viewModel.setDurationText(LeaveRecord.getDays(selectedDays.values(), true));
                    }
                }, true, LeaveDetailFragment.class
        );
        calendarView.setAdapter((LeaveCalendarAdapterImpl) adapter);

        calendarView.setOnMonthChangedListener((year, month) -> {
            // substring(0, 7) takes the year/MM prefix of a key with a four-digit year, and it is
            // compared with the shown month as text. A key in an earlier month shows the left
            // badge and a later one shows the right badge; for example, showing month 05 with a
            // key in month 03 of the same year gives a positive compareTo and the left badge.
            if (selectedDays.size() > 0) {
                String monthString = String.format(Locale.getDefault(), "%d%s%02d", year, "/", month + 1);
                for (String key : selectedDays.keySet()) {
                    if (key != null && !key.startsWith(monthString)) {
                        int direction = monthString.compareTo(key.substring(0, 7));
                        if (direction > 0) {
                            calendarView.setLeftBadgeVisibility(View.VISIBLE);
                        } else if (direction < 0) {
                            calendarView.setRightBadgeVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        FragmentActivity activity = getActivity();
        // Removes the toolbar shadow only when the host activity is a BaseToolbarActivity.
        if (activity instanceof BaseToolbarActivity) {
            BaseToolbarActivity appBarActivity = (BaseToolbarActivity) activity;
            appBarActivity.hideToolbarElevation();
        }
        return rootView;
    }
}
