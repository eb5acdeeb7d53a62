/*
 * Turns the calendar create form into an editor for an existing leave. bindEditLeave copies the
 * record's reason and photos into the form, setLeaveTypes preselects the type whose name matches
 * the record, and submit posts an update instead of a new request. The update's date list is a
 * diff between the record's dates and the current selection, not the full selection. bindEditLeave
 * has to run before a non-null list of leave types arrives, since setLeaveTypes reads
 * editingLeave.
 */
package cn.com.syrorix.edu.parent.ui.leave.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;
import com.syrorix.edu.im.ui.viewmodel.UploadablePictureListViewModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.UploadedPicture;
import unnamed.StudentProfileSpec;
import unnamed.LeaveRequest;
import unnamed.DateUtils;
import unnamed.LeaveRecord;
import unnamed.ToastUtil;
import unnamed.LeaveType;

public class LeaveEditCalendarViewModel extends LeaveCreateCalendarViewModel {

    /**
     * The record being edited; it supplies the id of the update and the ids of existing date
     * items.
     */
    public LeaveRecord editingLeave;

    public LeaveEditCalendarViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void setLeaveTypes(List<LeaveType> leaveTypes) {
        // Each name equal to the record's type overwrites the index, so the last match wins; with
        // no match, the previous selection is kept.
        if (leaveTypes != null) {
            for (int i = 0; i < leaveTypes.size(); i++) {
                if (TextUtils.equals(leaveTypes.get(i).name, editingLeave.type)) {
                    selectedTypeIndex = i;
                }
            }
        }
        super.setLeaveTypes(leaveTypes);
    }

    @Override
    public void submit(View v) {
        v.setEnabled(false);

        Application app = getApplication();

        String msg = null;
        // Same checks and messages as the create form, in the same order.
        if (selectedDates.size() <= 0) {
            msg = app.getString(R.string.student_leave_valid_empty_date);
        } else if (selectedTypeIndex < 0) {
            msg = app.getString(R.string.student_leave_valid_empty_type);
        } else if (TextUtils.isEmpty(reason)) {
            msg = app.getString(R.string.student_leave_valid_empty_reason);
        }

        List<UploadedPicture> images = null;
        if (msg == null) {
            try {
                images = collectUploadedPictures();
            } catch (IOException e) {
                e.printStackTrace();
                msg = e.getMessage();
            }
        }

        StudentProfile studentProfile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
        if (studentProfile == null) {
            msg = app.getString(R.string.student_not_selected);
        }

        if (msg != null) {
            ToastUtil.show(getContext(), msg);
            v.setEnabled(true);
            return;
        }

        LeaveRequest request = new LeaveRequest();
        request.id = editingLeave.id;
        request.type = leaveTypes.get(selectedTypeIndex).name;

        request.dates = new ArrayList<>();
        if (editingLeave.dates != null) {
            // Working copy of the selected keys; each matched key is removed, so whatever remains
            // afterwards is new.
            List<String> dates = new ArrayList<>(selectedDates.keySet());
            SimpleDateFormat format = LeaveRecord.LeaveDate.getDateFormat();
            outer: for (LeaveRecord.LeaveDate date: editingLeave.dates) {
                // Existing dates are formatted with DateUtils.dateFormatter and compared as text
                // to the selection keys, so both must produce the same string for a date to count
                // as kept. Example: old dates 10th type 0 and 11th type 1, with 11th type 0 and
                // 12th type 1 selected, yield 10th as "d", 11th as "u" with its old id and the new
                // type, and 12th as "a" with no id.
                String dateStr = DateUtils.dateFormatter.format(date.date);
                Date dateObject = LeaveRecord.LeaveDate.getDate(format, dateStr);
                for (int i = 0; i < dates.size(); i++) {
                    if (TextUtils.equals(dateStr, dates.get(i))) {
                        // 仍然存在，要么是不用改，要么修改类型
                        Integer newType = selectedDates.get(dateStr);
                        // An unchanged type sends nothing for that date.
                        if (!date.type.equals(newType)) {
                            request.dates.add(new LeaveRequest.DateItem(date.id, dateObject, newType, "u"));
                        }

                        dates.remove(i);
                        continue outer;
                    }
                }
                // 减少的日期
                request.dates.add(new LeaveRequest.DateItem(date.id, dateObject, date.type, "d"));
            }

            // 剩余的都是新增的日期
            for (String date: dates) {
                request.dates.add(new LeaveRequest.DateItem(null, LeaveRecord.LeaveDate.getDate(format, date),
                        selectedDates.get(date), "a"));
            }
        }

        request.reason = reason;
        request.studentId = studentProfile.getId();
        if (images != null) {
            request.photos = new ArrayList<>();
            for (UploadedPicture image: images) {
                request.photos.add(image.url);
            }
        }
        // The update always sets the status to P and records the current user as the modifier.
        request.status = LeaveRecord.LeaveStatus.P.name();
        request.modifyBy = App.INSTANCE.getUser().getUserId();

        new ApiCallTask<String>(getContext()) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isFinished()) {
                    v.setEnabled(true);
                }
                if (result.isSuccess()) {
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        showFinishTip(getActivity(), R.drawable.ic_done_white_48dp, R.string.edit_success);
                    }
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().updateLeave(request));
    }

    /**
     * A null record is ignored. Each existing photo gets a grid item wired to the item listener,
     * plus an entry in uploadStates keyed by its URL that holds a successful result carrying that
     * URL.
     */
    public void bindEditLeave(LeaveRecord editingLeave) {
        if (editingLeave != null) {
            this.editingLeave = editingLeave;
            reason = editingLeave.reason;

            if (editingLeave.photos != null) {
                List<PictureItemViewModel> imageList = new ArrayList<>();
                for (String picture: editingLeave.photos) {
                    imageList.add(new PictureItemViewModel(picture, imageLoaderConfig, null, null, getItemListener()));
                    // 预填已上传图片的状态
                    UploadablePictureListViewModel.PictureUploadState state = new UploadablePictureListViewModel.PictureUploadState();
                    state.uploadResult = new MutableLiveData<>();
                    state.uploadResult.setValue(ApiResult.success(picture));
                    uploadStates.put(picture, state);
                }
                // The add tile is appended only while the list is below getMaxCount.
                if (imageList.size() < getMaxCount()) {
                    imageList.add(createAddItem());
                }

                setPictures(imageList);
            }
        }
    }
}
