/*
 * Backs the homework detail screen. It shows the homework's remark, subject, teacher and times,
 * and lists its image attachments in a four-column picture grid. A single non-image file is routed
 * to attachmentViewModel, and the guardian's reply is delegated to replyContentViewModel. The
 * homework arrives either directly or, given only an id, from the getHomework API. Both paths go
 * through updateHomework, which fills the picture grid, the file attachment and the reply model.
 * The reply and edit actions open HomeworkReplyFragment with the homework, the chosen student's id
 * and, for replies, the existing record.
 */
package cn.com.syrorix.edu.parent.ui.homework.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.homework.HomeworkReplyFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.DateUtils;
import unnamed.DialogHelper;
import unnamed.Homework;
import unnamed.LoadStatus;
import unnamed.StringUtil;

public class HomeworkDetailViewModel extends PictureGridViewModel {
    public final HomeworkReplyContentViewModel replyContentViewModel;
    public final AttachmentViewModel attachmentViewModel;
    public Homework homework;

    public HomeworkDetailViewModel(@NonNull Application application) {
        super(application, 207, R.layout.grid_item_picture, 4);
        // Homework images are laid out four per row with an invisible divider.
        setSpanCount(4);
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        setLifecycleAware(true);
        // The reply section and the file attachment each get their own model, and both are
        // registered as children of this grid. onCleared also clears attachmentViewModel
        // explicitly.
        replyContentViewModel = new HomeworkReplyContentViewModel(application);
        attachmentViewModel = new AttachmentViewModel(application, null, "homework");
        addChild(replyContentViewModel, attachmentViewModel);
    }

    public String getRemark() {
        return homework != null ? homework.remark : null;
    }

    /**
     * The remark is shown only when a homework is bound and its remark is non-empty, so both null
     * and "" give GONE.
     */
    public int getRemarkVisibility() {
        return homework != null && !TextUtils.isEmpty(homework.remark) ? View.VISIBLE : View.GONE;
    }

    public Drawable getSubjectIcon() {
        // This passes the full subject name, but getSubjectIcon only looks at its first character.
        // For example, "Math" and "M" choose the same icon.
        return HomeworkItemViewModel.getSubjectIcon(getApplication(), homework != null ? homework.subjectName : null);
    }

    public String getSubjectInitial() {
        // Takes the first character of the subject name, so "Math" gives "M". A missing homework,
        // a null name or an empty name gives null.
        if (homework != null && homework.subjectName != null && homework.subjectName.length() > 0) {
            return homework.subjectName.substring(0, 1);
        }
        return null;
    }

    @Bindable
    public String getEndTimeText() {
        // The deadline label, a space, and then endTime formatted by DateUtils.formatTime with the
        // application context.
        return homework != null ? getApplication().getString(R.string.deadline) + " " + DateUtils.formatTime(App.INSTANCE.getApplication(), homework.endTime.getTime()) : null;
    }

    public String getTeacherNameText() {
        if (homework != null && homework.teacherName != null) {
            // A non-empty name is shortened to its first character followed by the teacher string;
            // for example, "Abc" becomes "A" plus that string. An empty name is returned
            // unchanged, and a missing homework or name gives null.
            if (homework.teacherName.length() > 0) {
                return homework.teacherName.charAt(0) + getApplication().getString(R.string.teacher);
            }
            return homework.teacherName;
        }
        return null;
    }

    public String getTeacherPhotoUrl() {
        return homework != null ? homework.teacherPhotoUrl : null;
    }

    public String getCreateTimeText() {
        return homework != null ? getApplication().getString(R.string.homework_publish_time) + " " + DateUtils.formatDateTime(homework.createTime.getTime()) : null;
    }

    public String getSubjectTitle() {
        return homework != null ? homework.subjectName + getApplication().getString(R.string.homework) : null;
    }

    /**
     * Stores the homework and hands it to the reply model, which starts resolving the student and
     * loading the reply. It then splits the attachments between the file attachment and the
     * picture grid.
     */
    public final void updateHomework(@NonNull Homework homework, boolean refresh) {
        this.homework = homework;
        replyContentViewModel.bindHomework(homework);
        // When attachments is null, the current pictures and file attachment are left unchanged.
        if (homework.attachments != null) {
            List<PictureItemViewModel> models = new ArrayList<>();
            PictureItemViewModel model;
            for (Homework.Attachment a : homework.attachments) {
                // Only attachments with a name that StringUtil.isImage rejects are treated as
                // files. Image names and attachments with a null name both become picture items.
                if (a.name != null && !StringUtil.isImage(a.name)) {
                    attachmentViewModel.setAttachment(new AttachmentViewModel.Attachment(a.id, a.name, a.url, homework.id));
                } else {
                    model = new PictureItemViewModel(a.url, imageLoaderConfig, null, null, null);
                    models.add(model);
                }
            }
            // This runs even when every attachment was a file, in which case the grid is given an
            // empty list.
            setPictures(models);
        }
        // notifyChange only runs when refresh is true, which is the case after an asynchronous
        // load, so bound views re-read every getter.
        if (refresh) {
            notifyChange();
        }
    }

    /**
     * A supplied homework takes priority and is bound without a refresh. Otherwise a non-null id
     * triggers a fetch, and when both are null nothing happens.
     */
    public void loadHomework(String id, Homework homework) {
        if (homework != null) {
            updateHomework(homework, false);
        } else if (id != null) {
            new ApiCallTask<List<Homework>>(getActivity()) {
                @Override
                public boolean onResult(ApiResult<List<Homework>> result) {
                    // On success only the first returned homework is used, and an empty or null
                    // list is reported as a deleted homework. Failures are shown only when their
                    // status is ERROR; other failed statuses are ignored.
                    if (result.isSuccess()) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            bindHomework(HomeworkDetailViewModel.this, result.getData().get(0), true);
                        } else {
                            showErrorMessage(HomeworkDetailViewModel.this, HomeworkDetailViewModel.this.getApplication().getString(R.string.homework_msg_has_deleted));
                        }
                    } else if (result.status == LoadStatus.ERROR) {
                        showErrorMessage(HomeworkDetailViewModel.this, result.message);
                    }
                    return true;
                }
            }.executeByCall(App.INSTANCE.getApi().getHomework(id));
        }
    }

    /**
     * Static bridge used from the anonymous ApiCallTask to reach the outer instance.
     */
    public static void bindHomework(HomeworkDetailViewModel viewModel, Homework homework, boolean refresh) {
        viewModel.updateHomework(homework, refresh);
    }

    /**
     * Shows the message in a dialog. The callback closes the hosting activity, so the screen is
     * not left without a homework.
     */
    public final void showErrorDialog(String text) {
        DialogHelper.showMessage(getActivity(), text, dialog -> {
            Activity a = ((FragmentActivity) getActivity());
            if (a != null) {
                a.finish();
            }
        });
    }

    /**
     * Static bridge used from the anonymous ApiCallTask.
     */
    public static void showErrorMessage(HomeworkDetailViewModel viewModel, String text) {
        viewModel.showErrorDialog(text);
    }

    public void onReplyClick(View view) {
        Bundle args = new Bundle();
        // Packs the homework, the selected student's id (only when one is resolved) and the
        // current reply under the keys that HomeworkReplyFragment.onCreate reads.
        args.putSerializable("extra_data", homework);
        if (replyContentViewModel.getStudentProfile() != null)
            args.putString("extra_selected_id", replyContentViewModel.getStudentProfile().getId());
        args.putSerializable("extra_data_second", replyContentViewModel.getReply());
        PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.homework_submit), HomeworkReplyFragment.class, args);
    }

    public void onEditClick(View view) {
        Bundle args = new Bundle();
        if (replyContentViewModel.getStudentProfile() != null)
            args.putString("extra_selected_id", replyContentViewModel.getStudentProfile().getId());
        // Same as onReplyClick but without extra_data_second, so the reply screen starts with no
        // existing record.
        args.putSerializable("extra_data", homework);
        PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.homework_submit), HomeworkReplyFragment.class, args);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        attachmentViewModel.onCleared();
    }
}
