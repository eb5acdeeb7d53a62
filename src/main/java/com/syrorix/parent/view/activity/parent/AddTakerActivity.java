/*
 * Shows a form that adds, edits or deletes a taker for the current user's student. An incoming
 * "data" extra puts the screen in edit mode with the whole form showing. Without it, the screen is
 * in add mode: the user enters a name and phone and taps Next, `queryTaker` looks up matching
 * records, and `setLockedInfoView` then reveals the photo, relationship and submit controls.
 * Tapping the photo goes through `TakerPhotoActivity` and `onActivityResult`, which compress and
 * upload the image and store the returned URL on `taker`. `submitTaker` then sends an add or an
 * update depending on `editing`.
 */
package com.syrorix.parent.view.activity.parent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.parent.R;
import com.syrorix.parent.core.activity.AppBaseActivity;
import com.syrorix.parent.core.api.ParentApiService;
import com.syrorix.parent.core.model.classm.TakerDTO;
import com.syrorix.parent.core.model.parent.TakerInfo;
import com.syrorix.parent.core.util.luban.LubanUtil;
import com.syrorix.util.DoubleClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.IntStream;

import unnamed.AppRouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The fields `taker` and `editing` are shared by every step, and `taker` must be non-null before
 * `showPhoto`, `setLockedInfoView`, `submitTaker` or a delete runs. In add mode, only the
 * `queryTaker` callbacks assign it.
 */
public class AddTakerActivity extends AppBaseActivity {
    /**
     * 姓名输入框
     */
    public EditText nameEditText;
    /**
     * 手机输入框
     */
    public EditText phoneEditText;
    /**
     * 照片显示View
     */
    public ImageView photoView;
    /**
     * 标签
     */
    public TextView tipLabel;
    /**
     * 关系输入框
     */
    public EditText relationshipEditText;
    /**
     * 信息布局
     */
    public LinearLayout infoLayout;
    /**
     * 关系chip组
     */
    public ChipGroup relationChipGroup;
    /**
     * 下一步
     */
    public MaterialButton nextButton;
    /**
     * 提交
     */
    public MaterialButton submitButton;
    /**
     * 删除
     */
    public MaterialButton deleteButton;

    /**
     * 当前的接送人
     * 有值是修改
     */
    public TakerInfo taker;
    /**
     * 是否是修改接送人
     */
    public boolean editing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // `initView` must run before `initData`, because `initData` writes into the views it looks
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_classm_activity_add_taker);
        initView();
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        // Each of these ten labels becomes a chip that copies its text into the relationship field
        // when tapped. The chips are added in array order.
        String[] relations = new String[]{"奶奶", "爷爷", "外婆",
                "外公", "爸爸", "妈妈",
                "叔叔", "姑姑", "阿姨", "舅舅"};
        IntStream.range(0, relations.length).forEach(i -> addRelationChip(i, relations[i]));
        // A null extra means add mode and a present one means edit mode; nothing else in the code
        // decides the mode.
        taker = (TakerInfo) getIntent().getSerializableExtra("data");
        if (taker == null) {
            setTitle(String.format(Locale.CHINA, "新增%s的接送人", AppRouter.instance.user.getStudentInfo().name));
            // The watchers are attached only in add mode, so the `setText` calls in the edit
            // branch below do not collapse the form.
            nameEditText.addTextChangedListener(textWatcher);
            phoneEditText.addTextChangedListener(textWatcher);
        } else {
            editing = true;
            setTitle(String.format(Locale.CHINA, "修改%s的接送人", AppRouter.instance.user.getStudentInfo().name));
            deleteButton.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.VISIBLE);
            tipLabel.setVisibility(View.VISIBLE);
            relationshipEditText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            // `taker` comes from the intent here, so `showPhoto` can read its photo safely.
            showPhoto();
            nameEditText.setText(taker.getName());
            phoneEditText.setText(taker.getPhone());
            relationshipEditText.setText(taker.getRelationship());
        }
    }

    @Override
    public void initView() {
        this.nameEditText = (EditText) findViewById(R.id.editText1);
        this.phoneEditText = (EditText) findViewById(R.id.editText2);
        this.photoView = (ImageView) findViewById(R.id.imageView);
        this.tipLabel = (TextView) findViewById(R.id.label3);
        this.relationshipEditText = (EditText) findViewById(R.id.editText3);
        this.infoLayout = (LinearLayout) findViewById(R.id.linearLayout);
        this.relationChipGroup = findViewById(R.id.chipGroup);
        this.nextButton = findViewById(R.id.nextButton);
        this.submitButton = findViewById(R.id.subButton);
        this.deleteButton = findViewById(R.id.delButton);
        // Each listener forwards to a private method; the delete, next and photo handlers begin
        // with their own double-click guard.
        this.deleteButton.setOnClickListener(v -> showDeleteConfirm(v));
        this.nextButton.setOnClickListener(v -> onNextClicked(v));
        this.submitButton.setOnClickListener(v -> onSubmitClicked(v));
        this.photoView.setOnClickListener(v -> openPhotoPicker(v));
    }

    /**
     * 设置锁定模式的视图
     */
    public final void setLockedInfoView() {
        // Runs after a lookup finishes or fails, and reveals the second step. The relationship
        // field is filled from `taker`, which the no-match path in `queryTaker` has already set to
        // null.
        this.photoView.setVisibility(View.VISIBLE);
        this.tipLabel.setVisibility(View.VISIBLE);
        this.relationshipEditText.setVisibility(View.VISIBLE);
        this.infoLayout.setVisibility(View.VISIBLE);
        this.submitButton.setVisibility(View.VISIBLE);
        this.nextButton.setVisibility(View.GONE);
        showPhoto();
        this.relationshipEditText.setText(taker.getRelationship());

        // Locking name and phone keeps the shown record tied to the values that were queried. It
        // also stops `textWatcher` from firing and hiding the form again.
        this.nameEditText.setEnabled(false);
        this.phoneEditText.setEnabled(false);
    }

    /**
     * 关联chip
     *
     * @param text 文本
     */

    private void addRelationChip(int i, String text) {
        // The chip is built first and then attached to the group here.
        this.relationChipGroup.addView(createRelationChip(text));
    }

    /**
     * 创建关联chip
     *
     * @param text 文本
     * @return chip
     */
    public final Chip createRelationChip(String text) {
        // The chip is inflated with the group as parent for layout parameters but not attached,
        // because `addRelationChip` adds it itself.
        final Chip chip = (Chip) getLayoutInflater().inflate(R.layout.parent_defult_chip, relationChipGroup, false);
        chip.setText(text);
        // Non-checkable chips act as plain buttons, so the group holds no selection state and the
        // text field is the only record of the relationship.
        chip.setCheckable(false);
        chip.setOnClickListener(v -> fillRelation(text, v));
        return chip;
    }

    /**
     * 显示照片
     */
    public final void showPhoto() {
        // An empty photo URL shows the add-picture background and icon. Otherwise the background
        // is cleared so that frame does not show behind the loaded image, and Glide loads the URL
        // with a default placeholder and a cross-fade.
        if (TextUtils.isEmpty(taker.getPhoto())) {
            photoView.setBackgroundResource(R.drawable.parent_shape_picture_add);
            photoView.setImageResource(R.drawable.parent_ic_picture_add);
        } else {
            photoView.setBackground(null);
            Glide.with(this).load(taker.getPhoto()).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.classm_ic_default_male)).priority(Priority.NORMAL)).transition(DrawableTransitionOptions.withCrossFade()).into(this.photoView);
        }
    }

    private void fillRelation(String text, View v) {
        // The relationship field takes focus and the cursor is moved to the end of the copied
        // text, so typing continues after it.
        relationshipEditText.requestFocus();
        relationshipEditText.setText(text);
        relationshipEditText.setSelection(relationshipEditText.length());
    }

    private void showDeleteConfirm(View v) {
        if (DoubleClickUtils.isDoubleClick()) return;
        // Only the positive button acts, by calling `deleteTaker2`; the negative button just
        // closes the dialog.
        new AlertDialog.Builder(this).setMessage("确定删除?").setPositiveButton("是", AddTakerActivity.this::deleteTaker2)
                .setNegativeButton("否", null).show();
    }

    private void deleteTaker2(DialogInterface dialogInterface, int i) {
        // The delete is keyed by the student id and `taker.getId()`. It goes through
        // `subSubscribe` with `true` and the taker id, whereas `submitTaker` passes `false`.
        subSubscribe(RetrofitClient.getInstance().create(ParentApiService.class).deleteTaker(AppRouter.instance.user.getStudentInfo().id, taker.getId()), true, taker.getId());
    }

    public final void queryTaker() {
        if (DoubleClickUtils.isDoubleClick()) return;
        String nameString = nameEditText.getText().toString();
        String phoneString = phoneEditText.getText().toString();
        // Name is checked before phone, and the first empty field stops the lookup with its
        // message.
        if (TextUtils.isEmpty(nameString)) {
            showError("请输入接送人姓名");
            return;
        }
        if (TextUtils.isEmpty(phoneString)) {
            showError("请输入接送人联系电话");
            return;
        }
        // The phone is normalised, for example "+86 138 0000 0000" becomes "13800000000". Writing
        // it back fires `textWatcher`, which resets the layout to step one, but `onComplete` or
        // `onError` reveals it again afterwards.
        phoneString = phoneString.replace(" ", "");
        phoneString = phoneString.replace("+86", "");
        phoneEditText.setText(phoneString);
        RetrofitClient.getInstance().create(ParentApiService.class).takers(phoneString, nameString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<TakerInfo>>>() {
            @Override
            public void onSubscribe(Disposable s) {
                // The subscription is registered with the base class, and the loading indicator
                // stays up until `onError` or `onComplete`.
                markDisposable(s);
                showLoadingProgress();
            }

            @Override
            public void onNext(Result<ArrayList<TakerInfo>> result) {
                // This checks whether any returned record already belongs to the current student
                // by comparing student ids. If one does, the screen switches to edit mode using
                // that record.
                boolean currentStudentTaker = result.getData().stream().anyMatch(it -> it.getStudent() != null && it.getStudent().getId().equals(AppRouter.instance.user.getStudentInfo().id));
                if (currentStudentTaker) {
                    editing = true;
                    deleteButton.setVisibility(View.VISIBLE);
                    setTitle(String.format(Locale.CHINA, "修改%s的接送人", AppRouter.instance.user.getStudentInfo().name));
                    taker = result.getData().stream().filter(it -> it.getStudent() != null && it.getStudent().getId().equals(AppRouter.instance.user.getStudentInfo().id)).findFirst().orElse(new TakerInfo());
                } else {
                    // When no record belongs to this student, the first match is reused, or a
                    // blank `TakerInfo` if the list is empty. Its link and status fields are
                    // cleared so it is submitted as new for this student, while the fields left
                    // set, such as the id and photo, carry into `submitTaker`.
                    taker = result.getData().stream().findFirst().orElse(new TakerInfo());
                    taker.setStudent(null);
                    taker.setApprovalStatus(null);
                    taker.setRelationship(null);
                    taker.setTransferStatus(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                loadingProgressDismiss();
                // A failed lookup still opens the second step, using a blank taker unless an
                // earlier query already set one, so adding is not blocked.
                if (taker == null) taker = new TakerInfo();
                setLockedInfoView();
            }

            @Override
            public void onComplete() {
                loadingProgressDismiss();
                // The form is revealed only after `onNext` has assigned `taker`, which `showPhoto`
                // then reads.
                setLockedInfoView();
            }
        });
    }

    /**
     * 提交接送人
     */
    public final void submitTaker() {
        // The id and photo come from `taker` and the rest from the fields. The approval status is
        // always sent as "P".
        TakerDTO takerDTO = new TakerDTO();
        takerDTO.setId(taker.getId());
        takerDTO.setName(nameEditText.getText().toString());
        takerDTO.setPhone(phoneEditText.getText().toString());
        takerDTO.setPhoto(taker.getPhoto());
        takerDTO.setApprovalStatus("P");
        takerDTO.setRelationship(relationshipEditText.getText().toString());

        if (TextUtils.isEmpty(takerDTO.getName())) {
            showError("请输入接送人姓名");
            return;
        }
        if (TextUtils.isEmpty(takerDTO.getPhone())) {
            showError("请输入接送人联系电话");
            return;
        }
        // A photo is required, and it can only come from an existing record or a successful upload
        // in `onActivityResult`.
        if (TextUtils.isEmpty(takerDTO.getPhoto())) {
            showError("请拍摄接送人照片");
            return;
        }
        if (TextUtils.isEmpty(takerDTO.getRelationship())) {
            showError("请输入与接送人的关系");
            return;
        }
        // `editing` selects update or add, and both calls send the current student's id with the
        // DTO.
        if (editing) {
            subSubscribe(RetrofitClient.getInstance().create(ParentApiService.class).updateTaker(AppRouter.instance.user.getStudentInfo().id, takerDTO), false);
        } else {
            subSubscribe(RetrofitClient.getInstance().create(ParentApiService.class).addTaker(AppRouter.instance.user.getStudentInfo().id, takerDTO), false);
        }
    }

    private void onNextClicked(View view) {
        queryTaker();
    }

    private void onSubmitClicked(View view) {
        submitTaker();
    }

    /**
     * 打开拍照页面
     *
     * @param view 点击的视图
     */
    private void openPhotoPicker(View view) {
        if (DoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(AddTakerActivity.this, TakerPhotoActivity.class);
        // The extra value 1 goes to the photo screen, and request code 111 must match the check in
        // `onActivityResult`.
        intent.putExtra("camera_selection", 1);
        startActivityForResult(intent, 111);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change to name or phone hides the second step and shows Next again, so a new
            // lookup is needed before submitting.
            photoView.setVisibility(View.GONE);
            tipLabel.setVisibility(View.GONE);
            relationshipEditText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 111 is handled, and `data` is expected to carry the
        // "PHOTO" path.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("PHOTO");
            // A one-slot array lets the compressed file, created inside the lambda, be deleted
            // later in the observer callbacks.
            final File[] files = new File[1];
            // On the IO thread, the image is compressed first and then uploaded with the bucket
            // parameter "taker".
            Observable.fromCallable(() -> compressImage(filePath)).flatMap(file -> {
                files[0] = file;
                Map<String, String> map = new HashMap<>();
                map.put("bucket", "taker");
                return RetrofitClient.getInstance().upload("file-server/upload", new File[]{file}, map, null);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result>() {
                @Override
                public void onSubscribe(Disposable s) {
                    markDisposable(s);
                    showLoadingProgress();
                }

                @Override
                public void onNext(Result result) {
                    // A `ret` of 200 means `data` holds the photo URL, which is stored on `taker`
                    // and displayed. Any other code shows the server's message.
                    if (result.getRet() == 200) {
                        taker.setPhoto((String) result.getData());
                        showPhoto();
                    } else {
                        showError(result.getMsg());
                    }
                    // The temporary compressed file is removed as soon as the upload responds,
                    // whether the upload succeeded or not.
                    for (File dexFile : files) {
                        dexFile.delete();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadingProgressDismiss();
                    e.printStackTrace();
                    // An exception without a message gets a generic text; otherwise
                    // `ExceptionHandler` supplies the text.
                    if (e.getMessage() == null) {
                        showError("未知异常");
                    } else {
                        showError(ExceptionHandler.handle(e));
                    }
                    for (File dexFile : files) {
                        // The slot stays null if compression itself failed, hence the null check.
                        // Here deletion is only scheduled for when the JVM exits.
                        if (dexFile != null) dexFile.deleteOnExit();
                    }
                }

                @Override
                public void onComplete() {
                    // `onNext` does not dismiss the loading indicator, so it is dismissed here on
                    // success, as in `onError` on failure.
                    loadingProgressDismiss();
                }
            });
        }
    }

    private File compressImage(String filePath) throws Exception {
        // This runs inside `fromCallable`, so compression happens on the IO thread and any
        // exception it throws reaches `onError`.
        return LubanUtil.with(this).get(filePath);
    }
}
