/*
 * Hosts the homework reply form. onCreate copies the student id, the homework and any existing
 * reply out of the fragment arguments into fields. onCreateContentView inflates the layout and
 * binds a HomeworkReplyViewModel. Once that model is ready, the three stored values are passed to
 * its bindHomework. Images picked by the user and the file returned by the file selector are then
 * forwarded to the same model.
 */
package cn.com.syrorix.edu.parent.ui.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.parent.ui.homework.viewmodel.HomeworkReplyViewModel;

import java.util.ArrayList;

import unnamed.FragmentBinder;
import unnamed.Homework;
import unnamed.HomeworkRecord;
import unnamed.OnModelReadyListener;

public class HomeworkReplyFragment extends BaseFragment {
    /**
     * May stay null. In that case HomeworkReplyViewModel.submitReply falls back to the
     * repository's current student.
     */
    public String selectedId;
    public Homework homeworkData;
    public HomeworkRecord replyData;
    public HomeworkReplyViewModel viewModel;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_homework_reply, container, false);
        FragmentBinder.bind(this, view, 125, HomeworkReplyViewModel.class, new OnModelReadyListener<HomeworkReplyViewModel>() {
            @Override
            public void onModelReady(HomeworkReplyViewModel model) {
                // The event handlers below reach the model through this field, which is assigned
                // only when this callback runs.
                viewModel = model;
                viewModel.bindHomework(selectedId, homeworkData, replyData);
            }
        }).setLifecycleOwner(this);

        return view;
    }

    @Override
    public void onImagesSelected(ArrayList<String> files) {
        super.onImagesSelected(files);
        viewModel.addPictures(files);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 304 is the request code that HomeworkReplyViewModel.openFileSelector passes when it
        // starts the file selector, so only that screen's result is handled. The returned path
        // becomes the attachment model's file path.
        if (resultCode == Activity.RESULT_OK && requestCode == 304) {
            String path = data.getStringExtra("extra_selected_file");
            viewModel.getAttachmentViewModel().setFilePath(path);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // These keys match the ones written by HomeworkDetailViewModel.onReplyClick and
            // onEditClick. Only onReplyClick puts extra_data_second, so replyData is null when the
            // screen is opened from onEditClick.
            selectedId = args.getString("extra_selected_id");
            //设置数据
            homeworkData = (Homework) args.getSerializable("extra_data");
            replyData = (HomeworkRecord) args.getSerializable("extra_data_second");
        }
    }
}
