/*
 * Supplies the leave detail screen. A leave record is bound either from one passed in or by
 * fetching it by id, and the getters derive texts, the status color, button visibility and date
 * chips from that record. Photos are shown in a four-column picture grid that is rebuilt on each
 * bind. From here the user can cancel the leave after a confirmation dialog, or open the edit
 * screen with the record attached, while load errors close the activity after a dialog. The
 * getters that read the record return null, GONE or 0 while none is bound, but cancelLeave and
 * openEditor's payload rely on a bound record.
 */
package cn.com.syrorix.edu.parent.ui.leave.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.leave.LeaveEditCalendarFragment;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.DateOption;
import unnamed.LoadStatus;
import unnamed.DialogHelper;
import unnamed.StudentProfileSpec;
import unnamed.LeaveRequest;
import unnamed.DateUtils;
import unnamed.LeaveRecord;

public class LeaveDetailViewModel extends PictureGridViewModel {

    public LeaveRecord leave;
    public final List<DateOption> items =  new ArrayList<>();

    public LeaveDetailViewModel(@NonNull Application application) {
        // Four columns, a transparent divider, and the grid marked as having no more data to load,
        // since all photos come with the record.
        super(application, 207, R.layout.grid_item_picture, 4);

        setSpanCount(4);
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        setNoMoreData(true);
    }

    /**
     * Static entry point used by the load callback; it binds the record and refreshes all
     * bindings.
     */
    public static void applyLeave(LeaveDetailViewModel vm, LeaveRecord leave, boolean refresh) {
        vm.bindLeave(leave, refresh);
    }

    /**
     * Clears and refills the same items list, so a caller holding that list sees the new contents.
     * Dates are taken in the record's sorted order, each labelled by getLeaveTypeName.
     */
    public List<DateOption> buildDateItems() {
        items.clear();
        if (leave != null && leave.dates != null) {
            SimpleDateFormat format = LeaveRecord.LeaveDate.getDateFormat();
            for (LeaveRecord.LeaveDate date : leave.getSortDates()) {
                items.add(new DateOption(date.getDateString(format), getLeaveTypeName(date.type)));
            }
        }
        return items;
    }

    /**
     * 0 maps to the am string and 1 to the pm string; null or any other value gives null.
     */
    public String getLeaveTypeName(Integer type) {
        String typeName = null;
        Application app = getApplication();
        if (type != null) {
            if (type == 0) {
                typeName = app.getString(R.string.am);
            } else if (type == 1) {
                typeName = app.getString(R.string.pm);
            }
        }
        return typeName;
    }

    public String getDays() {
        return leave != null ? leave.getDays() : null;
    }

    public String getLeaveType() {
        return leave != null ? leave.type : null;
    }

    /**
     * Only a leave whose status is P gets the cancel button.
     */
    public int getCancelVisibility() {
        if (leave != null && leave.getLeaveStatus() == LeaveRecord.LeaveStatus.P) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public String getReason() {
        return leave != null ? leave.reason : null;
    }

    public String getReply() {
        return leave != null ? leave.reply : null;
    }

    /**
     * The reply shows only for status N with a non-empty reply.
     */
    public int getReplyVisibility() {
        if (leave != null
                && leave.getLeaveStatus() == LeaveRecord.LeaveStatus.N && !TextUtils.isEmpty(leave.reply)) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public String getStatus() {
        return leave != null ? leave.getStatus() : null;
    }

    /**
     * Returns 0 when no leave is bound; statuses other than P, Y and N use gray.
     */
    public int getStatusColor() {
        int color = 0;
        if (leave != null) {
            int resId = R.color.colorGray;
            LeaveRecord.LeaveStatus status = leave.getLeaveStatus();
            if (status == LeaveRecord.LeaveStatus.P) {
                resId = R.color.colorOrange;
            } else if (status == LeaveRecord.LeaveStatus.Y) {
                resId = R.color.colorPrimary;
            } else if (status == LeaveRecord.LeaveStatus.N) {
                resId = R.color.colorRed;
            }
            color = ContextCompat.getColor(getContext(), resId);
        }
        return color;
    }

    public String getStudentName() {
        StudentProfile profile = getStudentProfile();
        return profile != null ? profile.getName() : null;
    }

    public String getStudentPhotoUrl() {
        StudentProfile studentProfile = getStudentProfile();
        return studentProfile != null ? studentProfile.getPhotoUrl() : null;
    }

    public int getLayoutId() {
        return R.layout.layout_chip_date;
    }

    public String getCreateTimeText() {
        if (leave != null) {
            return DateUtils.formatDateTime(leave.createTime.getTime());
        }
        return null;
    }

    /**
     * Read from the repository on every call, not cached.
     */
    public final StudentProfile getStudentProfile() {
        return App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
    }

    public void confirmCancel() {
        DialogHelper.showConfirm(getContext(), getApplication().getString(R.string.student_leave_cancel_title),
                getApplication().getString(R.string.student_leave_cancel_confirm),
                getApplication().getString(R.string.ok),
                (dialog, which) -> cancelLeave());
    }

    /**
     * Requires a bound leave; it sends only the leave's id, the name of status C and the current
     * user as the modifier.
     */
    public void cancelLeave() {
        LeaveRequest request = new LeaveRequest();
        request.id = leave.id;
        request.status = LeaveRecord.LeaveStatus.C.name();
        request.modifyBy = App.INSTANCE.getUser().getUserId();
        new ApiCallTask<String>(getContext()) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        showFinishTip(getActivity(), R.drawable.ic_done_white_48dp, R.string.cancel_success);
                    }
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().updateLeave(request));
    }

    /**
     * Passes the whole record as a Serializable under "extra_data" to the edit fragment hosted by
     * PlaceholderActivity.
     */
    public void openEditor() {
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", leave);
            PlaceholderActivity.start(activity, activity.getString(R.string.student_leave_edit_apply), LeaveEditCalendarFragment.class, bundle, 18);
        }
    }

    /**
     * Photos replace the grid only when the record has some; otherwise the previous grid stays.
     * notifyChange refreshes every binding, which matters when the record arrives after the layout
     * has already bound.
     */
    public final void bindLeave(LeaveRecord leave, boolean scrollToTop) {
        this.leave = leave;

        if (leave.photos != null) {
            List<PictureItemViewModel> items = new ArrayList<>();
            for (String url: this.leave.photos) {
                items.add(new PictureItemViewModel(url, imageLoaderConfig, null, null, null));
            }
            setPictures(items);
        }

        if (scrollToTop) {
            notifyChange();
        }
    }

    /**
     * A record handed over by the caller is bound without a network call and without notifyChange.
     * Otherwise the first result of the query by id is used: an empty result shows the deleted
     * message and an ERROR shows the server message, and both close the screen once dismissed.
     * Other non-success statuses do nothing.
     */
    public void loadLeave(String id, LeaveRecord sharedLeave) {
        if (sharedLeave != null) {
            bindLeave(sharedLeave, false);
        } else {
            new ApiCallTask<List<LeaveRecord>>(getContext(), getApplication().getString(R.string.querying), true) {
                @Override
                public boolean onResult(ApiResult<List<LeaveRecord>> result) {
                    if (result.isSuccess()) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            applyLeave(LeaveDetailViewModel.this, result.getData().get(0), true);
                        } else {
                            showErrorAndFinish(LeaveDetailViewModel.this, LeaveDetailViewModel.this.getApplication().getString(R.string.student_leave_msg_deleted));
                        }
                    } else if (result.status == LoadStatus.ERROR) {
                        showErrorAndFinish(LeaveDetailViewModel.this, result.message);
                    }
                    return true;
                }
            }.executeByCall(App.INSTANCE.getApi().getLeave(id));
        }
    }

    public static void showErrorAndFinish(LeaveDetailViewModel vm, String msg) {
        vm.showError(msg);
    }

    /**
     * Dismissing the dialog finishes the hosting activity when the context is one.
     */
    public final void showError(String msg) {
        DialogHelper.showMessage(getContext(), msg, dialog -> {
            FragmentActivity activity = (FragmentActivity) getContext();
            if (activity != null) {
                activity.finish();
            }
        });
    }
}
