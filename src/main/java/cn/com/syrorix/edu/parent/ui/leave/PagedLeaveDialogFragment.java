/*
 * Dialog that shows a `LeaveCalendarView` whose adapter is built with the view's leave data map
 * and `LeaveDetailFragment` as its detail class. The close icon dismisses it, and `onStart` sizes
 * the window once the dialog exists.
 */
package cn.com.syrorix.edu.parent.ui.leave;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syrorix.edu.im.ui.leave.LeaveCalendarView;

import cn.com.syrorix.edu.parent.R;
import unnamed.LeaveCalendarAdapter;
import unnamed.ScreenUtil;

public class PagedLeaveDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_paged_fragment_leave_calendar, container, false);
        final LeaveCalendarView calendarView = view.findViewById(R.id.leave_calendar_view);
        calendarView.setAdapter(new LeaveCalendarAdapter(getActivity(), calendarView,
                calendarView.getLeaveDataMap(), LeaveDetailFragment.class));

        // Allowing state loss lets the close tap dismiss the dialog even after the activity has
        // saved its state.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 宽度为屏幕的90%，背景透明
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Sizing happens in `onStart` because the dialog window exists by then. On a
                // 1080px-wide screen the width becomes 972px, and the height wraps the content.
                window.setLayout((int) (ScreenUtil.getScreenWidth(dialog.getContext()) * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
                // Colour 0 is fully transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }
}
