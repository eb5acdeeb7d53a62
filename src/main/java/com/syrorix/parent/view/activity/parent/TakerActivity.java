/*
 * Edits a single pickup person for the current user's student. The form fields and the
 * relationship chips write straight into the shared taker object through text watchers. A photo is
 * taken in TakerPhotoActivity and its path is kept in photoPath, and submit validates taker and
 * assembles a request body from it. onCreate must run initView before initData, because initData
 * changes delButton's visibility and calls setText on fields whose watchers already write into
 * taker. A taker passed under the "data" extra puts the screen in edit mode; without one a blank
 * TakerInfo is created and the delete button is hidden.
 */
package com.syrorix.parent.view.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.net.http.okhttp.requestBody.ProgressRequestBody;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.model.parent.TakerInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppRouter;
import okhttp3.RequestBody;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import okhttp3.FormBody;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.bumptech.glide.request.RequestOptions;

public class TakerActivity extends AppBaseActivity {

    public ImageView photoView;
    public LinearLayout linearLayout;
    public EditText nameEdit;
    public EditText relationshipEdit;
    public EditText phoneEdit;
    public ChipGroup chipGroup;

    public TakerInfo taker;
    public String photoPath;

    /**
     * Matches exactly eleven digits starting with 1, e.g. 13800138000; it is checked against the
     * phone after the watcher has stripped spaces and "+86".
     */
    public String phonePattern = "^1\\d{10}$";//手机号正则表达式
    public MaterialButton delButton;
    public MaterialButton subButton;
    /**
     * Every photo file returned by TakerPhotoActivity is added here so onDestroy can schedule it
     * for deletion.
     */
    public List<File> tempFiles = new ArrayList<>();
    /**
     * One chip is built per entry, and tapping a chip copies its label into relationshipEdit.
     */
    public String[] relationOptions = {"奶奶","爷爷","外婆","外公","爸爸","妈妈","叔叔","姑姑","阿姨","舅舅"};

    @Override
    public void initView() {
        photoView = (ImageView) findViewById(R.id.imageView);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        nameEdit = (EditText) findViewById(R.id.editText2);
        relationshipEdit = (EditText) findViewById(R.id.editText3);
        phoneEdit = (EditText) findViewById(R.id.editText4);
        chipGroup = (ChipGroup) findViewById(R.id.chipGroup);

        subButton = (MaterialButton) findViewById(R.id.subButton);
        subButton.setOnClickListener(this::onSubmitClick);
        delButton = (MaterialButton) findViewById(R.id.delButton);
        delButton.setOnClickListener(this::onDeleteClick);

        // The watchers keep taker in sync on each keystroke, so submit reads taker rather than the
        // views. They need taker to be non-null, and initData assigns it before any text is set.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                taker.setName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        relationshipEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                taker.setRelationship(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces and every "+86" occurrence are removed before storing, e.g. "+86 138 0013
                // 8000" becomes "13800138000", which then passes phonePattern.
                String phone = s.toString().replace(" ","").replace("+86","");
                taker.setPhone(phone);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Chip ids are the option indexes 0 to 9.
        for(int i=0;i<relationOptions.length;i++){
            chipGroup.addView(createChip(relationOptions[i],i));
        }

        photoView.setOnClickListener(this::onPhotoClick);
    }

    public final Chip createChip(String option,int i){
        // Inflated with chipGroup as parent only for its layout params; the caller adds the chip.
        // Being non-checkable, the chips act as plain buttons.
        Chip chip = (Chip) getLayoutInflater().inflate(R.layout.parent_defult_chip, chipGroup, false);
        chip.setId(i);
        chip.setText(option);
        chip.setTextSize(12);//设置文字大小
        chip.setCheckable(false);//设置不可选中
        chip.setOnClickListener(v ->selectRelationship(option,v));
        return chip;
    }

    /**
     * Focus is requested first so the cursor placed at the end of the new text is shown in this
     * field. setText also fires the watcher, which updates taker's relationship.
     */
    private void selectRelationship(String s,View view){
        relationshipEdit.requestFocus();
        //点击后填入相应内容
        relationshipEdit.setText(s);
        //将光标移动到输入框末尾
        relationshipEdit.setSelection(relationshipEdit.length());
    }

    @Override
    public void initData() {
        super.initData();
        // In edit mode the fields are filled, and through the watchers the same values are written
        // back into taker. The delete and submit buttons and the linearLayout section are then
        // shown.
        taker = (TakerInfo) getIntent().getSerializableExtra("data");
        if (taker == null) {
            taker = new TakerInfo();
            setTitle(String.format(Locale.CHINA, "新增%s的接送人", AppRouter.instance.user.getStudentInfo().name));
            delButton.setVisibility(View.GONE);
        } else {
            nameEdit.setText(taker.getName());
            relationshipEdit.setText(taker.getRelationship());
            phoneEdit.setText(taker.getPhone());
            linearLayout.setVisibility(View.VISIBLE);
            delButton.setVisibility(View.VISIBLE);
            subButton.setVisibility(View.VISIBLE);
            setTitle(String.format(Locale.CHINA, "修改%s的接送人", AppRouter.instance.user.getStudentInfo().name));
        }
        // Runs in both modes so the image shows either the placeholder or the existing photo.
        refreshPhoto();
    }

    private void onDeleteClick(View v) {
        showDeleteConfirm();
    }

    /**
     * Request code 111 must match the check in onActivityResult; the "camera_selection" extra of 1
     * is passed along to TakerPhotoActivity.
     */
    private void onPhotoClick(View v) {
        if (DoubleClickUtils.isDoubleClick())
            return;
        Intent intent = new Intent(this, TakerPhotoActivity.class);
        intent.putExtra("camera_selection", 1);
        startActivityForResult(intent, 111);
    }

    public final void showDeleteConfirm() {
        // A click that follows the previous one too closely is ignored, so repeated taps do not
        // stack dialogs.
        if (DoubleClickUtils.isDoubleClick())
            return;
        new AlertDialog.Builder(this)
                .setMessage("确定删除?")
                .setPositiveButton("是", (dialog, which) -> {})
                .setNegativeButton("否", null)
                .show();
    }

    public final void refreshPhoto() {
        // A newly captured photoPath wins over the taker's stored photo, and the add-picture
        // placeholder is shown only when both are empty. The background is cleared so the
        // placeholder frame does not stay behind the circle-cropped image, and a load error falls
        // back to the default avatar.
        if (TextUtils.isEmpty(taker.getPhoto()) && TextUtils.isEmpty(photoPath)) {
            photoView.setBackgroundResource(R.drawable.parent_shape_picture_add);
            photoView.setImageResource(R.drawable.parent_ic_picture_add);
        } else {
            photoView.setBackground(null);
            Glide
                    .with(this)
                    .load(TextUtils.isEmpty(photoPath) ? taker.getPhoto() : photoPath)
                    .apply(RequestOptions.circleCropTransform().error(R.drawable.parent_ic_default_male).priority(Priority.NORMAL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(photoView);
        }
    }

    private void onSubmitClick(View v) {
        submit();
    }

    /**
     * Checks run in the order name, relationship, empty phone, phone format, and the first failure
     * shows a snackbar and stops. All three request shapes carry the same five common fields, with
     * approvalStatus "P".
     */
    public final void submit() {
        if (DoubleClickUtils.isDoubleClick())
            return;

        if (TextUtils.isEmpty(taker.getName())) {
            showError("请输入接送人名称");
            return;
        }

        if (TextUtils.isEmpty(taker.getRelationship())) {
            showError("请输入与学生的关系");
            return;
        }

        if (TextUtils.isEmpty(taker.getPhone())) {
            showError("请输入接送人电话");
            return;
        }

        if(!taker.getPhone().matches(phonePattern)){
            showError("接送人电话输入有误");
            return;
        }

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("name", taker.getName());
        bodyBuilder.addFormDataPart("relationship", taker.getRelationship());
        bodyBuilder.addFormDataPart("phoneNumber", taker.getPhone());
        bodyBuilder.addFormDataPart("studentId", AppRouter.instance.user.getStudentInfo().id);
        bodyBuilder.addFormDataPart("approvalStatus", "P");

        // An empty id means a new taker: a photo file is then mandatory and the record is tagged
        // with createBy.
        if (TextUtils.isEmpty(taker.getId())) {
            if (TextUtils.isEmpty(photoPath)) {
                showError("请拍摄接送人照片");
                return;
            }
            File file = new File(photoPath);
            if (!file.exists() || !file.isFile()) {
                showError("请拍摄接送人照片");
                return;
            }

            // The file is attached as a form part with a wildcard media type. ProgressRequestBody
            // wraps the finished multipart body with a no-op progress callback.
            bodyBuilder.addFormDataPart("attachment", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
            bodyBuilder.addFormDataPart("createBy", AppRouter.instance.user.getUserId());
            new ProgressRequestBody(bodyBuilder.build(), (bytesWritten, contentLength, done) -> {});
        } else {
            // Editing with a new photo keeps the multipart shape and adds id and modifyBy. The
            // file is attached only if it still exists on disk.
            if (!TextUtils.isEmpty(photoPath)) {
                bodyBuilder.addFormDataPart("id", taker.getId());
                bodyBuilder.addFormDataPart("modifyBy", AppRouter.instance.user.getUserId());
                File file = new File(photoPath);
                if (file.exists() && file.isFile())
                    bodyBuilder.addFormDataPart("attachment", file.getName(), RequestBody.create(MediaType.parse("*/*"), file));

                new ProgressRequestBody(bodyBuilder.build(), (bytesWritten, contentLength, done) -> {});
            } else {
                // Editing without a new photo uses a url-encoded form with the same fields plus id
                // and modifyBy, since there is no file to upload.
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("name", taker.getName());
                formBuilder.add("relationship", taker.getRelationship());
                formBuilder.add("phoneNumber", taker.getPhone());
                formBuilder.add("studentId", AppRouter.instance.user.getStudentInfo().id);
                formBuilder.add("approvalStatus", "P");

                formBuilder.add("id", taker.getId());
                formBuilder.add("modifyBy", AppRouter.instance.user.getUserId());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the photo screen are handled, and a RESULT_OK result is expected to
        // carry the "PHOTO" path. That path replaces any earlier capture, while the older file
        // stays in tempFiles.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            photoPath = data.getStringExtra("PHOTO");
            tempFiles.add(new File(photoPath));
            refreshPhoto();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_activity_transfer_person_add);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // deleteOnExit only registers each file for removal when the VM terminates. Exceptions are
        // swallowed so that one failing file does not skip the rest.
        for (File f : tempFiles) {
            try {
                f.deleteOnExit();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void showError(String error) {
        // Snackbars are anchored on nameEdit.
        SnackBarUtils.errorShort(nameEdit, error);
    }

    @Override
    public Object getRxBusData(String action) {
        // Assigns the action string as taker's id and returns whatever setId returns.
        return taker.setId(action);
    }
}
