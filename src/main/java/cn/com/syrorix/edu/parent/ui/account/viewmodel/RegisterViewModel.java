/*
 * Drives the multi-step guardian registration screen, with mode selecting the step. Step 0 checks
 * an invitation code typed into phoneInput and stores the matching pupil; step 1 only advances;
 * any other mode validates name, phone, id number, pupil and chosen relation, registers the
 * guardian, then logs in with the returned code. Each advance opens a new RegisterActivity with
 * mode + 1 and carries the phone and verified pupil in its bundle. The relation tiles are
 * RelationItemViewModel objects sharing one LiveData list shown in a four-column grid, and the SMS
 * resend countdown runs on this object as a Runnable posted to handler once per second.
 */
package cn.com.syrorix.edu.parent.ui.account.viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.account.RegisterActivity;
import cn.com.syrorix.edu.parent.ui.common.EditViewModel;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.edu.im.ui.AgreementFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.DensityUtil;
import unnamed.PhoneTextUtil;
import unnamed.RegisterRequest;
import unnamed.StudentProfileSource;
import unnamed.ToastUtil;
import unnamed.ViewActionHandler;

public class RegisterViewModel extends LiveListViewModel implements Runnable, ViewActionHandler {
    public String realName;
    public String phone;
    public String idCard;
    /**
     * Step index: 0 checks an invitation code, 1 only advances, any other value submits the
     * registration.
     */
    public int mode;
    public boolean codeSent;
    public String countdownText;
    /**
     * Seconds left before another code may be sent; a negative value means sending is allowed.
     */
    public int countdown = -1;
    public StudentProfileSource verifiedStudent;
    public boolean agreed = true;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so each countdown tick
     * runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Plain label shown while no countdown runs; during a countdown the seconds left are put in
     * front of it.
     */
    public final String resendLabel;
    public EditViewModel phoneInput;
    public List<RelationItemViewModel> relationItems = new ArrayList<>();

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Four columns; RelationItemViewModel.showAddRelationDialog sizes the tile list against
        // multiples of 4 to match.
        return new GridLayoutManager(getApplication(), 4);
    }

    public RegisterViewModel(@NonNull Application application) {
        super(application);

        resendLabel = application.getString(R.string.login_get_phone_code);
        countdownText = resendLabel;

        phoneInput = new EditViewModel(application);
        // In step 0 this input carries the invitation code, and register reads it with getTitle.
        phoneInput.setHint(application.getString(R.string.register_hint_invite_code));
        setLayoutType(LiveListViewModel.LayoutType.CUSTOM, null);

        // One LiveData list is shared by every tile so each tile can reach its siblings when
        // selection changes.
        MutableLiveData<List<RelationItemViewModel>> items = new MutableLiveData<>();
        RelationItemViewModel item = new RelationItemViewModel(application, R.drawable.ic_relation_father, application.getString(R.string.student_relation_father), items, Boolean.TRUE, true);
        // Father is preselected; items has no value yet, so setSelected only sets the flag here
        // without touching siblings.
        item.setSelected(true);
        relationItems.add(item);
        relationItems.add(new RelationItemViewModel(application, R.drawable.ic_relation_mother, application.getString(R.string.student_relation_mother), items, Boolean.FALSE, true));
        relationItems.add(new RelationItemViewModel(application, R.drawable.ic_relation_grandfather, application.getString(R.string.student_relation_grandfather), items, Boolean.TRUE, true));
        relationItems.add(new RelationItemViewModel(application, R.drawable.ic_relation_grandmother, application.getString(R.string.student_relation_grandmother), items, Boolean.FALSE, true));
        relationItems.add(new RelationItemViewModel(application, R.drawable.ic_relation_maternal_grandfather, application.getString(R.string.student_relation_maternal_grandfather), items, Boolean.TRUE, true));
        relationItems.add(new RelationItemViewModel(application, R.drawable.ic_relation_maternal_grandmother, application.getString(R.string.student_relation_maternal_grandmother), items, Boolean.FALSE, true));
        //添加关系不可编辑
        relationItems.add(new RelationItemViewModel(application, R.drawable.ic_add_picture, application.getString(R.string.student_relation_add), items, Boolean.TRUE, false));
        // The list is published only after all seven tiles exist, so sibling lookups in
        // setSelected work from this point on.
        items.setValue(relationItems);
        bindItems(228, R.layout.list_item_parent_relation, items, null);

        addChild(phoneInput);
    }


    public EditViewModel getPhoneInput() {
        return phoneInput;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public StudentProfileSource getVerifiedStudent() {
        return verifiedStudent;
    }

    @Bindable
    public String getCountdownText() {
        return countdownText;
    }

    public CharSequence getAgreementText() {
        Context context = getApplication();
        String title = context.getString(R.string.agreement_user);
        // The first pass colours the user-agreement title inside the combined text and makes it
        // open that agreement; the second pass does the same for the privacy title on that result,
        // so both links live in one CharSequence.
        CharSequence agreementText = DensityUtil.highlight(context,
                R.color.colorPrimary,
                context.getString(R.string.agreement_user_and_private),
                title,
                new DensityUtil.SpanOption(DensityUtil.SpanType.COLOR, null),
                new DensityUtil.SpanOption(DensityUtil.SpanType.CLICKABLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_data", "agreement_user");
                        PlaceholderActivity.start(getActivity(), title, AgreementFragment.class, bundle);
                    }
                }));
        String privacyTitle = context.getString(R.string.agreement_private);
        return DensityUtil.highlight(getApplication(),
                R.color.colorPrimary,
                agreementText,
                privacyTitle,
                new DensityUtil.SpanOption(DensityUtil.SpanType.COLOR, null),
                new DensityUtil.SpanOption(DensityUtil.SpanType.CLICKABLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_data", "agreement_private");
                        PlaceholderActivity.start(getActivity(), privacyTitle, AgreementFragment.class, bundle);
                    }
                }));
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void onPhoneChanged(String phone) {
        this.setPhone(phone);
        // codeSent becomes true for any non-null value, including empty text.
        this.codeSent = phone != null;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isAgreed() {
        return agreed;
    }

    @Bindable
    public boolean canSendCode() {
        // True while no countdown runs; startCountdown sets 30 and run counts down to -1.
        return countdown < 0;
    }

    public boolean isMale() {
        // Any sex other than this literal counts as male, including null; verifiedStudent must
        // already be set.
        return !"\u5973".equals(verifiedStudent.sex);
    }

    public boolean isCodeSent() {
        return codeSent;
    }

    @Bindable
    public boolean isAgreementChecked() {
        return agreed;
    }

    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
        notifyPropertyChanged(BR.phoneCodeLabel);
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
        notifyPropertyChanged(BR.registerButtonEnable);
    }

    public void setVerifiedStudent(StudentProfileSource student) {
        this.verifiedStudent = student;
    }

    public void close() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) activity.finish();
    }

    public void register() {
        Application application = getApplication();
        // Step 0: an empty code is rejected locally before any request.
        if (this.mode == 0) {
            if (TextUtils.isEmpty(this.phoneInput.getTitle())) {
                ToastUtil.show(getActivity(), application.getString(R.string.valid_empty_invite_code));
            } else {
                new ApiCallTask<StudentProfileSource>(getActivity()) {
                    @Override
                    public boolean onResult(ApiResult<StudentProfileSource> result) {
                        StudentProfileSource source = result.getData();
                        if (result.isSuccess()) {
                            if (source != null) {
                                // A code that matches but has expired is refused; only a valid one
                                // stores the pupil and opens the next step.
                                if (source.expired) {
                                    ToastUtil.show(getContext(), R.string.valid_out_time_invite_code);
                                } else {
                                    RegisterViewModel.callAssignVerifiedStudent(RegisterViewModel.this, source);
                                    RegisterViewModel.this.goToNextStep();
                                }
                            } else {
                                // A successful response with no pupil means the code matched
                                // nothing.
                                ToastUtil.show(getContext(), application.getString(R.string.valid_invalid_invite_code));
                            }
                        }
                        return false;
                    }
                }.executeByCall(App.INSTANCE.getApi().getStudentByInvitationCode(phoneInput.getTitle()));
            }
        } else if (this.mode == 1) {
            goToNextStep();
        } else if (this.realName == null || this.realName.length() <= 0) {
            ToastUtil.show(getActivity(), application.getString(R.string.valid_empty_your_name));
        } else if (this.phone == null || this.phone.length() <= 0) {
            ToastUtil.show(getActivity(), application.getString(R.string.valid_empty_phone_no));
        } else if (this.idCard == null || this.idCard.length() <= 0) {
            ToastUtil.show(getActivity(), application.getString(R.string.valid_empty_phone_code));
        } else if (this.verifiedStudent == null) {
            ToastUtil.show(getActivity(), application.getString(R.string.valid_empty_student));
        } else {
            String relationName = null, sex = null;
            int size = relationItems.size();
            // If several tiles were selected the last one would win; setSelected normally clears
            // the others, so there is one.
            for (int i = 0; i < size; i++) {
                RelationItemViewModel viewModel = relationItems.get(i);
                if (viewModel.isSelected()) {
                    relationName = viewModel.relationName;
                    sex = viewModel.getSex();
                }
            }
            // A selected tile whose sex is null is reported the same way as no selection.
            if (relationName == null || sex == null) {
                ToastUtil.show(getActivity(), application.getString(R.string.valid_empty_relation));
            } else {
                new ApiCallTask<String>(getActivity()) {
                    @Override
                    public boolean onResult(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            ToastUtil.show(getContext(), application.getString(R.string.register_success));
                            // The response data is used as an SMS code for an immediate login with
                            // the registered phone.
                            RegisterViewModel.callLoginWithSmsCode(RegisterViewModel.this, result.getData());
                        }
                        return false;
                    }
                }.executeByCall(App.INSTANCE.getApi().registerGuardian(new RegisterRequest(verifiedStudent.id, realName, PhoneTextUtil.clean(phone), idCard, relationName, sex)));
            }
        }
    }

    public static void callLoginWithSmsCode(RegisterViewModel viewModel, String code) {
        viewModel.loginWithSmsCode(code);
    }

    public void sendSmsCode() {
        if (this.canSendCode()) {
            Application application = getApplication();
            if (TextUtils.isEmpty(this.phone)) {
                ToastUtil.show(getActivity(), application.getString(R.string.valid_empty_phone_no));
            } else if (PhoneTextUtil.clean(this.phone).length() < 11) {
                ToastUtil.show(getActivity(), application.getString(R.string.valid_invalid_phone_no));
            } else {
                // The countdown starts only after the server reports success, so a failed send
                // leaves sending enabled.
                App.INSTANCE.getApi().sendSmsCode(PhoneTextUtil.clean(this.phone)).enqueue(new ApiCallTask<String>(getActivity(), application.getString(R.string.getting), true) {
                    @Override
                    public boolean onResult(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            ToastUtil.show(getContext(), application.getString(R.string.login_msg_phone_code_send_success));
                            RegisterViewModel.callStartCountdown(RegisterViewModel.this);
                        }
                        return false;
                    }
                });
            }
        }
    }

    public static void callStartCountdown(RegisterViewModel viewModel) {
        viewModel.startCountdown();
    }

    public final void loginWithSmsCode(String code) {
        Map<String, String> map = new HashMap<>();
        // The cleaned phone goes into the SMS-code grant, while the uncleaned phone text is also
        // passed to requestLogin.
        map.put("phone_number", PhoneTextUtil.clean(this.phone));
        map.put("sms_code", code);
        map.put("grant_type", "sms_code");
        LoginViewModel.requestLogin((FragmentActivity) getActivity(), map, 0, this.phone, true);
    }

    public void goToNextStep() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            Bundle bundle = new Bundle();
            if (this.phone != null) {
                bundle.putString("phone", this.phone);
            }
            if (verifiedStudent != null) {
                bundle.putSerializable("extra_data", verifiedStudent);
            }
            // Each step is a new RegisterActivity with mode + 1; phone and verified pupil travel
            // in the bundle so later steps get the earlier input.
            activity.startActivity(RegisterActivity.getIntent(getActivity(), this.mode + 1, bundle));
        }
    }

    public static StudentProfileSource callAssignVerifiedStudent(RegisterViewModel viewModel, StudentProfileSource source) {
        // Stores the pupil on the given view model and returns it, for use from the anonymous
        // callback.
        viewModel.verifiedStudent = source;
        return source;
    }

    public boolean isLoading() {
        return false;
    }

    public final void startCountdown() {
        // Starts at 30 and runs the first tick at once, so the label changes without a one-second
        // wait.
        this.countdown = 30;
        notifyPropertyChanged(BR.canSendPhoneCode);
        run();
    }

    @Override
    public void onActionClick(View v) {
        register();
    }

    @Override
    public void run() {
        // Trace: ticks show 30 down to 00, decrementing each time; after 00 the count is -1, so
        // the next tick, about 31 seconds after start, restores the plain label, re-enables
        // sending and does not post again, which ends the loop.
        if (this.canSendCode()) {
            notifyPropertyChanged(BR.canSendPhoneCode);
            this.setCountdownText(this.resendLabel);
        } else {
            this.setCountdownText(String.format(Locale.getDefault(), "%02d %s", this.countdown, this.resendLabel));
            --this.countdown;
            if (this.handler != null) {
                this.handler.postDelayed(this, 1000L);
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
