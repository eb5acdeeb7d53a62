/*
 * Drives the child-binding steps. Step 0 looks up a student by the invitation code typed into
 * idEdit. Step 1 only advances. The last step needs a selected relation and calls bindStudent,
 * then finishes with result 300. Each step activity gets its own instance, so the found student
 * moves forward only through the "extra_data" bundle that goAfterStep's successor, goNextStep,
 * writes. An SMS-code countdown reposts this Runnable every second through handler, rewriting
 * codeText until countdown drops below zero.
 */
package cn.com.syrorix.edu.parent.ui.children.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.account.viewmodel.RelationItemViewModel;
import cn.com.syrorix.edu.parent.ui.children.BindChildActivity;
import cn.com.syrorix.edu.parent.ui.common.EditViewModel;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.ViewActionHandler;
import unnamed.PhoneTextUtil;
import unnamed.StudentProfileSource;
import unnamed.StudentProfileSpec;
import unnamed.ToastUtil;

/**
 * 绑定孩子界面的ViewModel
 * <p>
 * 步骤1>收集输入的班级code和姓名
 * <p>
 * 步骤2>显示班级信息和学生信息，收集验证信息
 * <p>
 * 步骤3>收集用户身份信息。成功后关闭界面
 *
 */
public class BindChildViewModel extends LiveListViewModel implements ViewActionHandler, Runnable {

    /**
     * Set from the activity's intent. onNextClick treats 0 and 1 specially, and any other value as
     * the final bind step.
     */
    public int step;

    public BindChildViewModel(@NonNull Application application) {
        super(application);
        // defaultCodeText is the button label when no countdown is running. run restores it, and
        // prefixes it with seconds while counting.
        defaultCodeText = application.getString(R.string.login_get_phone_code);
        codeText = defaultCodeText;
        idEdit = new EditViewModel(application);
        idEdit.setHint(application.getString(R.string.register_hint_invite_code));

        // The SMS code is requested for this number, taken from the signed-in user's profile
        // rather than typed in.
        phone = App.INSTANCE.getUser().getUserProfile().getPhoneNo();
        setLayoutType(LayoutType.CUSTOM, null);

        // Every relation item is given this same LiveData, which also backs the grid bound below.
        MutableLiveData<List<RelationItemViewModel>> liveItems = new MutableLiveData<>();

        RelationItemViewModel relation = new RelationItemViewModel(application, R.drawable.ic_relation_father,
                application.getString(R.string.student_relation_father), liveItems, true);
        // Father starts selected, so the bind step has a relation unless the user deselects it.
        relation.setSelected(true);
        relations.add(relation);
        relations.add(new RelationItemViewModel(application, R.drawable.ic_relation_mother,
                application.getString(R.string.student_relation_mother), liveItems, true));
        relations.add(new RelationItemViewModel(application, R.drawable.ic_relation_grandfather,
                application.getString(R.string.student_relation_grandfather), liveItems, true));
        relations.add(new RelationItemViewModel(application, R.drawable.ic_relation_grandmother,
                application.getString(R.string.student_relation_grandmother), liveItems, true));
        relations.add(new RelationItemViewModel(application, R.drawable.ic_relation_maternal_grandfather,
                application.getString(R.string.student_relation_maternal_grandfather), liveItems, true));
        relations.add(new RelationItemViewModel(application, R.drawable.ic_relation_maternal_grandmother,
                application.getString(R.string.student_relation_maternal_grandmother), liveItems, true));
        // The seventh, "add" tile is built with false as its last argument, unlike the six
        // relations.
        relations.add(new RelationItemViewModel(application, R.drawable.ic_add_picture,
                application.getString(R.string.student_relation_add), liveItems, false));

        liveItems.setValue(relations);

        bindItems(228, R.layout.list_item_parent_relation, liveItems, null);
        addChild(idEdit);
    }

    /**
     * Always false, so BindChildActivity.onBackPressed always falls through to the default back
     * behaviour.
     */
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void onActionClick(View view) {
        onNextClick(view);
    }

    /**
     * 倒计时总时间
     */
    private static final int countdownTime = 30;

    /**
     * 倒计时时间，小于0的时候代表倒计时完成。结束取验证码
     */
    public int countdown = -1;

    /**
     * Cleared while a bind request is pending and restored only when that request reports an
     * error. Changes are published under BR.btnEnable.
     */
    public boolean enabled = true;
    public String codeText;
    public final String defaultCodeText;

    /**
     * 输入的绑定孩子的标识：班级代码或者孩子信息，用来搜索孩子
     */
    public EditViewModel idEdit;

    /**
     * 查找到的孩子信息
     */
    public StudentProfileSource childInfo;
    public String phone;
    public List<RelationItemViewModel> relations = new ArrayList<>();

    public String childName;

    /**
     * Created on the constructing thread. Setting the field to null stops further countdown ticks,
     * because run checks it before reposting.
     */
    public Handler handler = new Handler();

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Four columns, so the seven relation tiles fill one full row and three cells of a second
        // row.
        return new GridLayoutManager(getApplication(), 4);
    }

    public void onNextClick(View view) {
        // Step 0: only a successful result is inspected. Null data shows the invalid-code toast,
        // an expired source shows the expiry toast, and otherwise the source is kept and the next
        // step is launched.
        if (step == 0) {
            // 查询输入的班级和学生的信息
            new ApiCallTask<StudentProfileSource>(getContext()) {
                @Override
                public boolean onResult(@NonNull ApiResult<StudentProfileSource> result) {
                    StudentProfileSource source = result.getData();
                    if (result.isSuccess()) {
                        if (source != null) {
                            if (source.expired) {
                                ToastUtil.show(getActivity(), R.string.valid_out_time_invite_code);
                            } else {
                                childInfo = source;
                                goNextStep();
                            }
                        } else {
                            ToastUtil.show(getActivity(), R.string.valid_invalid_invite_code);
                        }
                    }
                    return false;
                }
            }.executeByCall(App.INSTANCE.getApi().getStudentByInvitationCode(idEdit.getTitle()));
        } else if (step == 1) {
            // Step 1 only forwards childInfo, which arrived through the intent, to the final step.
            goNextStep();
        } else {
            if (childInfo == null) {
                ToastUtil.show(getContext(), getApplication().getString(R.string.valid_empty_student));
                return;
            }
            // The loop does not stop at a match, so if several items are selected the last one in
            // list order wins.
            String relationship = null;
            for (int i = 0, size = relations.size(); i < size; i++) {
                RelationItemViewModel item = relations.get(i);
                if (item.isSelected()) {
                    relationship = item.relationName;
                }
            }
            if (relationship != null) {
                // Disabled before the request so the bind cannot be fired again while pending.
                // Success finishes the activity instead of re-enabling.
                setEnabled(false);
                // getContext is cast to both FragmentActivity and LifecycleOwner, so this step
                // must run with an activity context.
                App.INSTANCE.getRepository(StudentProfileSpec.class)
                        .bindStudent(childInfo.id, relationship, (FragmentActivity) getContext())
                        .observe((LifecycleOwner) getContext(), new Observer<ApiResult<Void>>() {
                            @Override
                            public void onChanged(@Nullable ApiResult<Void> voidApiResult) {
                                if (voidApiResult != null) {
                                    if (voidApiResult.isSuccess()) {
                                        FragmentActivity activity = (FragmentActivity) getContext();
                                        if (activity != null) {
                                            // 300 is the code BindChildActivity.onActivityResult
                                            // forwards back through the earlier step activities.
                                            activity.setResult(300);
                                            activity.finish();
                                        }
                                    }
                                    if (voidApiResult.isError()) {
                                        setEnabled(true);
                                    }
                                }
                            }
                        });
            } else {
                ToastUtil.show(getContext(), getApplication().getString(R.string.valid_empty_relation));
            }
        }
    }

    public void close() {
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity != null) activity.finish();
    }

    public StudentProfileSource getChildInfo() {
        return childInfo;
    }

    public EditViewModel getIdEdit() {
        return idEdit;
    }

    public String getPhone() {
        return phone;
    }

    public String getChildName() {
        return childName;
    }

    @Bindable
    public String getCodeText() {
        return codeText;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    @Bindable
    public boolean isCountdownDone() {
        return countdown < 0;
    }

    /**
     * childInfo must be non-null. Any sex value other than "女", including null, counts as male.
     */
    public boolean isMale() {
        // 女生则是女
        return !"女".equals(childInfo.sex);
    }

    /**
     * Opens a new BindChildActivity for step + 1 with request code 0, carrying childInfo in
     * "extra_data" when it is set. Results come back to the hosting activity's onActivityResult.
     */
    public void goNextStep() {
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity != null) {
            Bundle data = new Bundle();
            if (childInfo != null) {
                data.putSerializable("extra_data", childInfo);
            }
            activity.startActivityForResult(BindChildActivity.getIntent(getContext(), step + 1, data), 0);
        }
    }

    public void requestVerifyCode() {
        // 获取验证码
        if (isCountdownDone()) {
            Application application = getApplication();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(getContext(), application.getString(R.string.valid_empty_phone_no));
                return;
            }
            // The length check runs on the PhoneTextUtil.clean form of the number; a result
            // shorter than 11 characters is rejected before any request is made.
            if (PhoneTextUtil.clean(phone).length() < 11) {
                ToastUtil.show(getContext(), application.getString(R.string.valid_invalid_phone_no));
                return;
            }
            App.INSTANCE.getApi().sendSmsCode(PhoneTextUtil.clean(phone))
                    .enqueue(new ApiCallTask<String>(getContext(), "正在获取", true) {

                        @Override
                        public boolean onResult(@NonNull ApiResult<String> result) {
                            if (result.isSuccess()) {
                                ToastUtil.show(getActivity(), application.getString(R.string.login_msg_phone_code_send_success));
                                // The countdown starts only on success, so a failed send can be
                                // retried at once.
                                startCountdown();
                            }
                            return false;
                        }
                    });
        }
    }

    public void setChildInfo(StudentProfileSource profile) {
        this.childInfo = profile;
    }

    /**
     * 启动倒计时
     */
    public final void startCountdown() {
        // For example, countdown becomes 30, and the direct run call immediately shows "30 "
        // followed by the default label.
        countdown = countdownTime;
        notifyPropertyChanged(BR.canSendPhoneCode);
        // The first tick runs synchronously; later ticks come through handler.postDelayed.
        run();
    }

    @Override
    public void run() {
        // Trace from 30: each tick shows the value and then decrements. "00" is shown when
        // countdown is 0, which then becomes -1, and the next tick restores the default label and
        // stops reposting.
        if (isCountdownDone()) {
            notifyPropertyChanged(BR.canSendPhoneCode);
            setCodeText(defaultCodeText);
        } else {
            // %02d pads single digits, so 5 shows as "05".
            setCodeText(String.format(Locale.getDefault(), "%02d %s", countdown, defaultCodeText));
            countdown -= 1;
            Handler h = handler;
            if (h != null) {
                h.postDelayed(this, 1000);
            }
        }
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
        // Bound views are refreshed through the BR.phoneCodeLabel property.
        notifyPropertyChanged(BR.phoneCodeLabel);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(BR.btnEnable);
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
