/*
 * Backs the reply form. It holds the remark text, a list of pictures that are uploaded through the
 * parent class, and one file attachment whose upload goes through the app API's uploadFile.
 * bindHomework receives the student id, homework and existing record from HomeworkReplyFragment,
 * and restores a previous reply's remark, pictures and file. submitReply validates the remark, the
 * file and the uploaded pictures, then joins the pictures and the file into one attachment list.
 * It sends that list as an update when a record exists and as a new submission otherwise, then
 * shows a success tip and sets RESULT_OK on the activity.
 */
package cn.com.syrorix.edu.parent.ui.homework.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.ui.display.viewmodel.PictureItemViewModel;
import com.syrorix.edu.im.ui.view.FileSelectorFragment;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;
import com.syrorix.edu.im.ui.viewmodel.UploadablePictureListViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.AttachmentLimits;
import unnamed.Homework;
import unnamed.HomeworkRecord;
import unnamed.HomeworkReplyRequest;
import unnamed.StringUtil;
import unnamed.StudentProfileSpec;
import unnamed.ToastUtil;
import unnamed.UploadedPicture;
import retrofit2.Call;
import okhttp3.MultipartBody;

public class HomeworkReplyViewModel extends UploadablePictureListViewModel {
    public Homework homework;
    public HomeworkRecord reply;
    public String studentId;
    public AttachmentViewModel attachmentViewModel;

    public String getCompletionRemark() {
        return completionRemark;
    }

    /**
     * Read and written by the form through getCompletionRemark and setRemark. It is pre-filled
     * from an existing reply and must be non-empty before submitReply sends anything.
     */
    public String completionRemark;

    public HomeworkReplyViewModel(@NonNull Application application) {
        super(application, null, "homework");
        setLifecycleAware(true);
        // The factory routes every file upload of the attachment model through uploadAttachment.
        attachmentViewModel = new AttachmentViewModel(getApplication(), null, "homework", new AttachmentViewModel.UploadCallFactory() {
            @Override
            public Call<IResponse<String>> create(MultipartBody body) {
                return HomeworkReplyViewModel.this.uploadAttachment(body);
            }
        });
        addChild(attachmentViewModel);
    }

    public Call<IResponse<String>> uploadAttachment(MultipartBody body) {
        return App.INSTANCE.getApi().uploadFile(body);
    }

    public AttachmentViewModel getAttachmentViewModel() {
        return attachmentViewModel;
    }

    public void openFileSelector() {
        Bundle args = new Bundle();
        // The suffix list and size limit are passed to the file selector. Its result returns with
        // request code 304, which HomeworkReplyFragment.onActivityResult handles.
        args.putStringArray("extra_suffixes", AttachmentLimits.suffixes);
        args.putLong("extra_size_limit", AttachmentLimits.sizeLimit);
        PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.select_file), FileSelectorFragment.class, args, 304);
    }

    public void openPictureSelector() {
        // Requests only the remaining slots. For example, if getMaxCount() returned 9 and 3
        // pictures were present, up to 6 more could be picked.
        StringUtil.pickImages((FragmentActivity) getActivity(), getMaxCount() - items.size());
    }

    public void setRemark(String remark) {
        completionRemark = remark;
    }

    /**
     * Stores the target. A null reply leaves the form empty and makes submitReply create a new
     * record.
     */
    public void bindHomework(String studentId, Homework homework, HomeworkRecord reply) {
        this.studentId = studentId;
        this.homework = homework;
        this.reply = reply;
        if (reply != null) {
            this.completionRemark = reply.completionRemark;
            //设置附件
            if (reply.attachments != null) {
                // Restored images keep their existing URL and receive the item listener, so they
                // behave like pictures added in this session.
                List<PictureItemViewModel> models = new ArrayList<>();
                PictureItemViewModel model;
                String url;
                PictureUploadState state;
                for (HomeworkRecord.Attachment a : reply.attachments) {
                    if (a.name != null && !StringUtil.isImage(a.name)) {
                        //回复的描述文件显示在文件选择器中
                        attachmentViewModel.setAttachment(new AttachmentViewModel.Attachment(a.id, a.name, a.url, homework.id));
                    } else {
                        //回复图片显示在图片选择器中
                        url = a.url;
                        // Each restored picture is recorded in uploadStates under its URL, with an
                        // upload result already set to success carrying that same URL.
                        state = new PictureUploadState();
                        model = new PictureItemViewModel(url, imageLoaderConfig, null, null, getItemListener());
                        models.add(model);
                        //设置成功上传的状态
                        state.uploadResult = new MutableLiveData<>();
                        state.uploadResult.setValue(ApiResult.success(a.url));
                        uploadStates.put(url, state);
                    }
                }
                setPictures(models);
            }
        }
    }

    /**
     * Validation runs in order and stops at the first message. An empty remark is checked first,
     * then the attachment model's error, and then any IOException from collectUploadedPictures,
     * whose message is shown. Any message is shown as a toast and nothing is sent.
     */
    public void submitReply() {
        List attachments = null;
        String msg = null;
        if (TextUtils.isEmpty(completionRemark)) {
            msg = getApplication().getString(R.string.homework_valid_empty_content);
        } else if ((msg = attachmentViewModel.getErrorMessage()) == null) {
            try {
                attachments = collectUploadedPictures();
            } catch (IOException e) {
                e.printStackTrace();
                msg = e.getMessage();
            }
        }

        if (msg != null) {
            ToastUtil.show(getActivity(), msg);
        } else {
            // The file attachments are appended after the pictures. A list is created only when
            // there were no pictures but there is a file.
            List<UploadedPicture> pics = attachmentViewModel.getAttachments();
            if (pics != null && pics.size() > 0) {
                if (attachments == null) {
                    attachments = new ArrayList<>();
                }
                attachments.addAll(pics);
            }

            HomeworkReplyRequest data = new HomeworkReplyRequest();
            data.homeworkId = homework.id;
            // Reusing the existing record's id ties this request to that record. The same reply
            // field also decides below whether the update or the submit endpoint is called.
            if (this.reply != null)
                data.id = this.reply.id;

            // Falls back to the repository's current student. If neither is available, the method
            // returns without a request or a message.
            if (this.studentId != null)
                data.studentId = this.studentId;
            else {
                StudentProfile profile = App.INSTANCE.getRepository(StudentProfileSpec.class).getCurrentStudent().getValue();
                if (profile != null) {
                    data.studentId = profile.getId();
                } else {
                    return;
                }
            }

            // The guardian is always the logged-in user, whatever the chosen student.
            data.guardianId = App.INSTANCE.getUser().getUserId();
            data.remark = completionRemark;
            data.attachments = attachments;

            // A non-null reply selects updateHomeworkCompletion, and otherwise
            // submitHomeworkCompletion is used. Only a success result is handled here.
            new ApiCallTask<String>(getActivity()) {
                @Override
                public boolean onResult(ApiResult<String> result) {
                    if (result.isSuccess()) {
                        Activity a = ((FragmentActivity) getActivity());
                        if (a != null) {
                            // RESULT_OK lets the screen that opened this one detect that a reply
                            // was saved. The tip is shown only while the activity still exists.
                            a.setResult(Activity.RESULT_OK);
                            showResultTip(getContext(), R.drawable.ic_done_white_48dp, R.string.submit_success);
                        }
                    }
                    return false;
                }
            }.executeByCall(this.reply != null ? App.INSTANCE.getApi().updateHomeworkCompletion(data) : App.INSTANCE.getApi().submitHomeworkCompletion(data));
        }
    }
}
