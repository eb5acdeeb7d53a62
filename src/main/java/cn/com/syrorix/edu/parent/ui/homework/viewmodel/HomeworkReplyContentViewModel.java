/*
 * Shows a guardian's completion record for one homework: its remark, the teacher's comment, its
 * times, reply images in a four-column grid, and a single non-image file through
 * attachmentViewModel. bindHomework decides which student the record belongs to. It uses the
 * current student when that student's class matches the homework's class. Otherwise it observes
 * the loaded student list and asks the user to pick among the children in that class. loadComment
 * then fetches the completions for the homework and student, reports progress through state, and
 * passes the first record to bindReply, which fills the grid and attachment and notifies bound
 * views.
 */
package cn.com.syrorix.edu.parent.ui.homework.viewmodel;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.edu.im.ui.display.viewmodel.PictureGridViewModel;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.ChatBindingAdapters;
import unnamed.DateUtils;
import unnamed.Homework;
import unnamed.HomeworkRecord;
import unnamed.ImageLoadOptions;
import unnamed.StringUtil;
import unnamed.StudentProfileSpec;

public class HomeworkReplyContentViewModel extends PictureGridViewModel {
    public StudentProfile studentProfile;
    public HomeworkRecord reply;
    public Homework homework;
    /**
     * Set by loadComment: 0 before the request, 1 when a record with a guardianId is bound, 2 when
     * the list is empty or its first record has no guardianId, and -1 when the request fails.
     */
    public final MutableLiveData<Integer> state = new MutableLiveData<>();
    public final AttachmentViewModel attachmentViewModel;

    public HomeworkReplyContentViewModel(@NonNull Application application) {
        super(application, 207, R.layout.grid_item_picture, 4);
        setSpanCount(4);
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        setLifecycleAware(true);
        attachmentViewModel = new AttachmentViewModel(application, null, "homework");
        addChild(attachmentViewModel);
    }

    public boolean isCommentPending() {
        // Pending means a reply exists but has no commentTime. With no reply this returns false.
        return reply != null && reply.commentTime == null;
    }

    public String getCommentTimeText() {
        return reply != null && reply.commentTime != null ? DateUtils.formatDateTime(reply.commentTime.getTime()) : null;
    }

    public String getComment() {
        return reply != null ? reply.comment : null;
    }

    public StudentProfile getStudentProfile() {
        return studentProfile;
    }

    public String getCompletionRemark() {
        return reply != null ? reply.completionRemark : null;
    }

    public HomeworkRecord getReply() {
        return reply;
    }

    public String getDisplayTimeText() {
        return reply != null && reply.getDisplayTime() != null ? DateUtils.formatDateTime(reply.getDisplayTime().getTime()) : null;
    }

    public boolean isCommentEmpty() {
        // Also true when no reply is bound, because getComment then returns null.
        return TextUtils.isEmpty(getComment());
    }

    /**
     * Static bridge used from the anonymous ICallback to reach the outer instance.
     */
    public static void bindReply(HomeworkReplyContentViewModel viewModel, HomeworkRecord reply) {
        viewModel.bindReply(reply);
    }

    public final void loadComment(String homeworkId, String studentId) {
        // The loading state is published before the request, so observers see 0 until the callback
        // sets a final value.
        state.setValue(0);
        new ICallback<List<HomeworkRecord>>() {
            @Override
            public void onCallback(ApiResult<List<HomeworkRecord>> result) {
                // Callbacks with a null result, or with a result that is not yet finished, are
                // ignored and state keeps its previous value.
                if (result != null && result.isFinished()) {
                    if (result.isSuccess()) {
                        if (result.getData() != null && result.getData().size() > 0) {
                            // Only the first record is considered. A record without a guardianId
                            // counts as no reply, and that case is distinct from an empty list
                            // only in the comments, since both set 2.
                            if (result.getData().get(0).guardianId != null) {
                                state.setValue(1);
                                bindReply(HomeworkReplyContentViewModel.this, result.getData().get(0));
                            } else {
                                //guardianId为空说明获取到的reply为空数据
                                state.setValue(2);
                            }
                        } else {
                            //返回为空数据，说明没有回复
                            state.setValue(2);
                        }
                    } else {
                        //error
                        state.setValue(-1);
                    }
                }
            }
        }.executeByCall(App.INSTANCE.getApi().getHomeworkCompletions(homeworkId, studentId));
    }

    /**
     * Does nothing until a student has been resolved by bindHomework or chosen in the picker. Uses
     * the stored homework's id.
     */
    public void refreshReply() {
        if (studentProfile != null) {
            loadComment(homework.id, studentProfile.getId());
        }
    }

    public void bindHomework(Homework homework) {
        this.homework = homework;
        StudentProfileSpec spec = App.INSTANCE.getRepository(StudentProfileSpec.class);
        StudentProfile selected = spec.getCurrentStudent().getValue();
        // The current student is used directly only when its classId equals the homework's, so a
        // guardian with one matching child skips the picker.
        if (selected != null && TextUtils.equals(selected.getClassId(), homework.classId)) {
            this.studentProfile = selected;
            loadComment(homework.id, this.studentProfile.getId());
        } else {
            // Without a lifecycle owner the student list is never observed, and no student or
            // reply is loaded.
            LifecycleOwner lifecycleOwner = getLifecycleOwner();
            if (lifecycleOwner != null) {
                spec.loadStudents(null, null).data.observe(lifecycleOwner, data -> {
                    if (data != null) {
                        List<StudentProfile> list = new ArrayList<>();
                        for (StudentProfile p : data) {
                            // Filters by this.homework.classId at the time the data arrives, not
                            // at the time the observer was added.
                            if (TextUtils.equals(p.getClassId(), this.homework.classId)) {
                                list.add(p);
                            }
                        }
                        // With no matching child no dialog appears, and studentProfile stays null.
                        if (list.size() > 0) {
                            showStudentPicker(list);
                        }
                    }
                });
            }
        }
    }

    /**
     * The reply must be non-null. Attachments are split as in
     * HomeworkDetailViewModel.updateHomework, and file attachments are tagged with the reply's id
     * rather than the homework's.
     */
    public final void bindReply(HomeworkRecord reply) {
        this.reply = reply;
        if (reply.attachments != null) {
            List<PictureItemViewModel> models = new ArrayList<>();
            PictureItemViewModel model;
            for (HomeworkRecord.Attachment a : reply.attachments) {
                if (a.name != null && !StringUtil.isImage(a.name)) {
                    attachmentViewModel.setAttachment(new AttachmentViewModel.Attachment(a.id, a.name, a.url, reply.id));
                } else {
                    model = new PictureItemViewModel(a.url, imageLoaderConfig, null, null, null);
                    models.add(model);
                }
            }
            setPictures(models);
        }
        // Always notifies, unlike the homework binding, because this runs from the asynchronous
        // loadComment callback.
        notifyChange();
    }

    public final void showStudentPicker(List<StudentProfile> list) {
        // Each row shows the child's avatar, cropped to a circle with a student placeholder, and
        // getClassNameWithGrade. super.getView also writes the item's toString into tv_class_name.
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity()).setTitle(R.string.homework_select_correct_student).setAdapter(new ArrayAdapter<StudentProfile>(getActivity(), R.layout.list_item_child_picker, R.id.tv_class_name, list) {
            @Override
            @NonNull
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                StudentProfile p = getItem(position);
                if (p != null) {
                    ImageView iv = view.findViewById(R.id.iv_child_avatar);
                    TextView tv = view.findViewById(R.id.tv_child_name);
                    String url = p.getPhotoUrl();
                    ImageLoadOptions loadOptions = new ImageLoadOptions();
                    loadOptions.circleCrop();
                    loadOptions.placeholder(R.drawable.placeholder_avatar_student);
                    ChatBindingAdapters.loadImage(iv, url, loadOptions);
                    tv.setText(p.getClassNameWithGrade());
                }
                // The view with id line5 is hidden on the first row and shown on every other row.
                view.findViewById(R.id.line5).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                return view;
            }
        }, (dialog, which) -> {
            // Picking a row fixes the student for this screen and loads that student's completion
            // record.
            dialog.dismiss();
            this.studentProfile = list.get(which);
            loadComment(homework.id, this.studentProfile.getId());
        });
        AlertDialog dialog = b.create();
        dialog.show();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        attachmentViewModel.onCleared();
    }
}
