/*
 * Runs a leave-date calendar page that, once `enabled` is set, lets the user stage a leave type
 * per date through a bubble popup instead of the base click behaviour. Staged picks live in
 * `selectedTypes`, keyed by date string, and `getLeaveType` and `isEditableDate` read that map
 * before falling back to the record list. Each popup choice writes or removes one entry.
 * `dismissAndNotify` then closes the popup, tells the listener and redraws the dates.
 * `onMonthChanged` scans the same map to show hints for picks on other months.
 */
package cn.com.syrorix.edu.parent.ui.leave;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.syrorix.edu.im.ui.leave.LeaveDatesFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.com.syrorix.edu.parent.R;
import unnamed.BubblePopupHelper;
import unnamed.DensityUtil;
import unnamed.LeaveRecord;
import unnamed.PopupAlignment;
import unnamed.ScreenUtil;

public class LeaveDatesFragmentImpl extends LeaveDatesFragment {

    // 是否是选择日期进行请假情况下
    public boolean enabled;
    public OnDatePickListener listener;
    /**
     * Values are 0, 1 or 2, as written by the popup options. `onMonthChanged` reads the first
     * seven characters of each key as year/month and compares them with "yyyy/MM".
     */
    public Map<String, Integer> selectedTypes = new HashMap<>();   //用于编辑请假用暂存已选择的修改

    @Override
    public Class<? extends Fragment> getDetailFragmentClass() {
        return LeaveDetailFragment.class;
    }

    /**
     * @param list 请假记录
     * @param date 日期
     * @return 暂存的请假类型，没有则取记录中的类型
     */
    @Override
    public Integer getLeaveType(List<DateLeave> list, String date) {
        // A staged pick takes precedence over the type in the leave records, so the calendar shows
        // unsaved edits.
        Integer type = selectedTypes.get(date);
        if (type == null) {
            return super.getLeaveType(list, date);
        }
        return type;
    }

    @Override
    public boolean isEditableDate(List<DateLeave> list, String date) {
        // False when picking is off, when `list` is null, or when the date already has a staged
        // pick.
        return enabled && !selectedTypes.containsKey(date) && list != null;
    }

    /**
     * @return 是否按请假状态标记该日期
     */
    @Override
    public boolean hasLeaveMark(DateLeave item) {
        LeaveRecord.LeaveStatus status = item != null ? item.leave.getLeaveStatus() : null;
        // A null item yields a null status, so it is not marked. Status Y is always marked, while
        // P is marked only in picking mode.
        return status == LeaveRecord.LeaveStatus.Y || (enabled && status == LeaveRecord.LeaveStatus.P);
    }

    @Override
    public void onDateClick(View view, String date, List<DateLeave> list) {
        if (enabled) {
            // This reads the record's own type, ignoring staged picks. A type of 1 leaves only the
            // alter option, and 2 leaves only the afternoon option. Any other non-null type opens
            // no popup, and null shows all three options.
            Integer type = super.getLeaveType(list, date);
            Boolean outStatus = null;
            if (type != null) {
                if (type == 1) {
                    outStatus = true;
                } else if (type == 2) {
                    outStatus = false;
                } else {
                    return;
                }
            }
            showTypePopup(view, date, selectedTypes.containsKey(date), outStatus);
        } else {
            super.onDateClick(view, date, list);
        }
    }

    /**
     * `canRemove` shows the "none" option. A null `testSelected` shows all type options, true
     * keeps only alter, and false keeps only afternoon.
     */
    public final void showTypePopup(final View parentView, final String date, boolean canRemove, Boolean testSelected) {
        final FrameLayout layout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_popup_leave_type, null);
        final BubbleLinearLayout contentView = layout.findViewById(R.id.bubble_layout);
        final BubblePopupHelper helper = new BubblePopupHelper(layout, contentView);

        final int[] barPos = new int[2];
        parentView.getLocationInWindow(barPos);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        final int popWidth = DensityUtil.dpToPx(parentView.getContext(), 100.0F);
        final int arrowHeight = DensityUtil.dpToPx(parentView.getContext(), 25.0F);
        final int screenWidth = ScreenUtil.getScreenWidth(parentView.getContext());
        final int triangleWidth = DensityUtil.dpToPx(parentView.getContext(), 8.0F);

        // `barX` is the clicked view's horizontal centre in window coordinates. With a 300px
        // popup, a 1080px screen and a 24px triangle: `barX` 1000 overflows (1000+150>1080),
        // giving 1080-300-24=756. `barX` 500 gives 500-150=350, and `barX` 100 (not above 150)
        // gives 24.
        int barX = barPos[0] + parentView.getWidth() / 2;

        // The bubble's top sits `arrowHeight` above the view's bottom edge, so it overlaps the
        // tapped cell.
        lp.topMargin = barPos[1] + parentView.getHeight() - arrowHeight;
        if (barX > popWidth / 2) {
            // bar与窗口重叠部分的偏移
            if (barX + popWidth / 2 > screenWidth) {
                lp.leftMargin = screenWidth - popWidth - triangleWidth;
            } else {
                lp.leftMargin = barX - popWidth / 2;
            }
        } else {
            lp.leftMargin = triangleWidth;
        }

        // Reassigning the params makes the adjusted margins take effect.
        contentView.setLayoutParams(lp);

        View morning = layout.findViewById(R.id.tv_morning_leave);
        View afternoon = layout.findViewById(R.id.tv_leave_afternoon);
        View alter = layout.findViewById(R.id.tv_leave_alter);
        // 已有请假类型时隐藏部分选项
        if (testSelected != null) {
            morning.setVisibility(View.GONE);
            if (testSelected) {
                afternoon.setVisibility(View.GONE);
            } else {
                alter.setVisibility(View.GONE);
            }
        }
        // Each option overwrites any earlier pick for this date, then closes the popup and
        // refreshes.
        morning.setOnClickListener(view -> {
            selectedTypes.put(date, 0);
            dismissAndNotify(helper);
        });
        afternoon.setOnClickListener(view -> {
            selectedTypes.put(date, 1);
            dismissAndNotify(helper);
        });
        alter.setOnClickListener(view -> {
            selectedTypes.put(date, 2);
            dismissAndNotify(helper);
        });
        // Removal is offered only for dates that already have a staged pick.
        layout.findViewById(R.id.tv_leave_none).setVisibility(canRemove ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.tv_leave_none).setOnClickListener(view -> {
            selectedTypes.remove(date);
            dismissAndNotify(helper);
        });

        helper.setPopupFocusable(true);
        helper.setPopupOutsideTouchable(true);

        helper.showAt(parentView, PopupAlignment.PopupDirection.Up);
    }

    /**
     * `BubblePopupHelper` is passed here as a `PopupWindow`. The popup is dismissed before the
     * listener runs, and `refreshDates` comes last so the calendar redraws from the updated map.
     */
    public final void dismissAndNotify(PopupWindow helper) {
        helper.dismiss();
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        OnDatePickListener listener = this.listener;
        if (listener != null) {
            listener.onDatePicked();
        }
        refreshDates();
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    // 根据selectedTypes中其他月份的已选日期显示前后月份的提示
    @Override
    public void onMonthChanged(int year, int month) {
        // Both hints are reset on every month change and only turned back on by the scan below.
        setPrevMonthHintVisibility(View.GONE);
        setNextMonthHintVisibility(View.GONE);
        if (selectedTypes.size() > 0) {
            // `month` is zero-based, so month 4 produces "/05" after the year. Zero-padding keeps
            // every page key seven characters long.
            String pageDate = String.format(Locale.getDefault(), "%d%s%02d", year, "/", month + 1);
            for (String key : selectedTypes.keySet()) {
                if (key == null) {
                    continue;
                }
                if (key.startsWith(pageDate)) {
                    // 选中了本页日期
                    continue;
                }
                // Because both strings share the zero-padded "yyyy/MM" form, string order matches
                // calendar order. A positive result means the pick is in an earlier month and
                // shows the previous hint, and a negative result shows the next hint.
                int diffPage = pageDate.compareTo(key.substring(0, 7));
                if (diffPage > 0) {
                    // 当前请假日大于选中日期
                    setPrevMonthHintVisibility(View.VISIBLE);
                } else if (diffPage < 0) {
                    // 小于
                    setNextMonthHintVisibility(View.VISIBLE);
                } // 愚蠢的不可能了
            }
        }
        // The hints are set before the superclass handles the month change.
        super.onMonthChanged(year, month);
    }

    /**
     * Called after each pick or removal made through the popup.
     */
    public interface OnDatePickListener {
        void onDatePicked();
    }
}
