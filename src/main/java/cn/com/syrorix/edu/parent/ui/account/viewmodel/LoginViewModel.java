/*
 * Backs the login screen in two modes: loginType 1 uses username and password, any other value
 * uses phone number and SMS code. The mode and last account are restored from the "preference_app"
 * preferences. submitLogin checks the inputs and hands them to requestLogin, which requests an
 * OAuth token, saves it and runs LoginTask to fetch the profile. LoginTask then logs into the IM
 * client and opens the main screen once that login succeeds. Requesting an SMS code starts a
 * countdown in which this object posts itself on handler once a second. Five rapid taps on a view
 * open a hidden dialog for switching server environments.
 */
package cn.com.syrorix.edu.parent.ui.account.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.parent.ICustomApplication;
import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.MainParentActivity;
import cn.com.syrorix.edu.parent.ui.account.RegisterActivity;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.AgreementFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.AppInfoUtil;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.ImServerConfig;
import unnamed.LoadState;
import unnamed.LoadStatus;
import unnamed.LoadingDialog;
import unnamed.MyProfileDto;
import unnamed.NotificationController;
import unnamed.OAuthTokenSource;
import unnamed.PhoneTextUtil;
import unnamed.ServerEnvironment;
import unnamed.SessionStore;
import unnamed.SubmitHandler;
import unnamed.ToastUtil;

public class LoginViewModel extends ViewModelObservable implements SubmitHandler, Runnable {
    /**
     * Used only while loginType is 1, together with password.
     */
    public String username;
    public String password;

    /**
     * Used in every mode other than 1, together with smsCode; sent to the server with formatting
     * removed by PhoneTextUtil.clean.
     */
    public String phoneNumber;
    public String smsCode;

    /**
     * 1 selects username/password; every other value is treated as phone/SMS by the getters,
     * setters and submitLogin.
     */
    public int loginType;

    /**
     * -1 means idle. isCountdownIdle() returns true whenever countdown is negative, which is the
     * idle state. Zero or more means ticks are still pending.
     */
    public int countdown = -1;
    /**
     * Runs the countdown ticks; onCleared sets it to null, and run checks for null before posting
     * again.
     */
    public Handler handler = new Handler();
    public String countdownText;
    /**
     * The plain "get code" label; during a countdown it gets the remaining seconds in front of it.
     */
    public String defaultCountdownText;
    public boolean agreed = true;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        defaultCountdownText = application.getString(R.string.action_get_smscode);
        countdownText = defaultCountdownText;

        // These keys are written by LoginTask after a full login succeeds, so the screen reopens
        // in the last used mode with that account filled in. An unknown stored type leaves both
        // account fields empty.
        SharedPreferences sharedPreferences = application.getSharedPreferences("preference_app", Context.MODE_PRIVATE);
        loginType = sharedPreferences.getInt("extra_type", 0);
        String s = sharedPreferences.getString("extra_id", null);
        if (loginType == 0) {
            phoneNumber = s;
        } else if (loginType == 1) {
            username = s;
        }
    }

    @Override
    public void onSubmit(View v) {
        //登录
        submitLogin();
    }


    // 手势弹出设置界面
    public void onServerSettingsTap(View v) {
        // The previous tap time and running count are stored as tags on the tapped view itself, so
        // the count lasts between taps without extra fields.
        Object tag1 = v.getTag(R.id.app_tag_time);
        Object tag2 = v.getTag(R.id.app_tag_count);
        long prevClickTime = 0;
        int count = 0;
        if (tag1 != null) {
            prevClickTime = (long) tag1;
        }
        if (tag2 != null) {
            count = (int) tag2;
        }
        long currentClickTime = SystemClock.elapsedRealtime();

        // A tap within 200 ms of the one before adds to the count, and a slower tap resets it to
        // 0. Taps 1 to 5 in quick succession give counts 0, 1, 2, 3 and 4, so the fifth tap opens
        // the dialog.
        if (currentClickTime - prevClickTime < 200) {
            count++;
        } else {
            count = 0;
        }

        // The dialog lists the current API and IM base URLs; its confirm button opens the
        // environment picker.
        if (count >= 4) {
            String tips = "服务器基地址\n" + ServerEnvironment.INSTANCE.getCurrent(getApplication()).getBaseUrl() +
                    "\n\n\nIM基地址\n" + ImServerConfig.get(getApplication()).getBaseUrl();
            DialogHelper.showConfirm(getActivity(), "服务器地址", tips, "设置", "取消", (dialog, which) -> {
                showServerDialog();
            }, null, R.color.text_red);
            count = 0;
        }

        // The time is saved even when the count resets, so the next tap is measured from this one.
        v.setTag(R.id.app_tag_time, currentClickTime);
        v.setTag(R.id.app_tag_count, count);
    }

    public final void showServerDialog() {
        // The row index picked from ServerEnvironment.NAMES is passed unchanged to switchServer as
        // the mode.
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, ServerEnvironment.NAMES);
        new AlertDialog.Builder(getActivity())
                .setTitle("设置基地址")
                .setAdapter(adapter, (dialog, which) -> {
                    //点击对应条目后的操作
                    switchServer(which);
                })
                .create()
                .show();
    }

    /**
     * Saves the chosen environment, tells the user to restart, and resets the notification
     * controller and App state. Bindings to the version property are then notified, so a
     * non-release environment's label can appear.
     */
    public final void switchServer(int mode) {
        ServerEnvironment.INSTANCE.select(getApplication(), mode);
        ToastUtil.show(getActivity(), getApplication().getString(R.string.toast_restart_app));

        NotificationController.INSTANCE.reset(getApplication());
        App.INSTANCE.reset();
        notifyPropertyChanged(BR.version);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // Removing pending ticks and setting handler to null stops the countdown after the
        // screen's owner is gone; a tick already running sees the null and does not post again.
        handler.removeCallbacks(this);
        handler = null;
    }

    @Bindable
    public String getCountdownText() {
        return countdownText;
    }

    /**
     * The colour depends on whether a countdown is running, so it is re-read whenever the
     * countdown starts or ends.
     */
    @Bindable
    public int getCountdownColor() {
        return ContextCompat.getColor(getActivity(), isCountdownIdle() ? R.color.bg_tab_normal : R.color.text_login_hint);
    }

    public void setCountdownText(String text) {
        this.countdownText = text;
        notifyPropertyChanged(BR.codeLabel);
    }

    /**
     * The account and credential inputs are shared by both modes. The getters and setters route to
     * the pair for the current loginType, so switching modes swaps the values shown without losing
     * either pair.
     */
    @Bindable
    public String getAccount() {
        return loginType == 1 ? username : phoneNumber;
    }

    @Bindable
    public String getCredential() {
        return loginType == 1 ? password : smsCode;
    }

    @Bindable
    public String getAccountHint() {
        return getApplication().getString(loginType == 1 ? R.string.hint_account_username : R.string.hint_account_phone);
    }

    @Bindable
    public String getCredentialHint() {
        return getApplication().getString(loginType == 1 ? R.string.hint_account_password : R.string.hint_account_verifycode);
    }

    public void setAccount(String account) {
        if (loginType == 1) {
            this.username = account;
        } else {
            this.phoneNumber = account;
        }
    }

    public void setCredential(String credential) {
        if (loginType == 1) {
            this.password = credential;
        } else {
            this.smsCode = credential;
        }
    }

    @Bindable
    public int getLoginType() {
        return loginType;
    }

    @Bindable
    public String getSwitchModeText() {
        return getApplication().getString(loginType == 1 ? R.string.text_switch_mode2 : R.string.text_switch_mode1);
    }

    /**
     * 1 becomes 0, and any other value becomes 1. The bindings for both inputs, their hints, the
     * type and the switch text are notified afterward, so the fields show the other pair's values.
     */
    public void toggleLoginType() {
        if (loginType == 1) {
            loginType = 0;
        } else {
            loginType = 1;
        }

        notifyPropertyChanged(BR.input1);
        notifyPropertyChanged(BR.input2);

        notifyPropertyChanged(BR.loginType);
        notifyPropertyChanged(BR.loginHint1);
        notifyPropertyChanged(BR.loginHint2);
        notifyPropertyChanged(BR.loginTypeSwitchText);
    }

    /**
     * Builds the consent line in two passes: the user agreement is highlighted inside the prefix
     * text, then the privacy text is highlighted inside that result. Each highlight is coloured
     * and clickable and opens AgreementFragment, with extra_data naming which agreement to show.
     */
    public CharSequence buildAgreementText() {
        Context context = getApplication();
        String userProtocolText = context.getString(R.string.agreement_user);
        String prefix = context.getString(R.string.text_prefix_agreement);
        CharSequence text = DensityUtil.highlight(context, R.color.text_gray,
                prefix, userProtocolText,
                new DensityUtil.SpanOption(DensityUtil.SpanType.COLOR, null),
                new DensityUtil.SpanOption(DensityUtil.SpanType.CLICKABLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_data", "agreement_user");
                        PlaceholderActivity.start(getActivity(), userProtocolText, AgreementFragment.class, bundle);
                    }
                }));

        String privateText = context.getString(R.string.agreement_private);
        return DensityUtil.highlight(getApplication(), R.color.text_gray,
                text, privateText,
                new DensityUtil.SpanOption(DensityUtil.SpanType.COLOR, null),
                new DensityUtil.SpanOption(DensityUtil.SpanType.CLICKABLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_data", "agreement_private");
                        PlaceholderActivity.start(getActivity(), privateText, AgreementFragment.class, bundle);
                    }
                }));
    }

    public boolean isAgreementAccepted() {
        return agreed;
    }

    /**
     * Gives "v" followed by the app's version name; in any environment other than RELEASE, that
     * environment's label comes first if it has one.
     */
    @Bindable
    public String getVersionText() {
        Application application = getApplication();
        StringBuilder sb = new StringBuilder();
        final ServerEnvironment.Mode channel = ServerEnvironment.INSTANCE.getCurrent(application).getMode();
        if (channel != ServerEnvironment.Mode.RELEASE) {
            final ServerEnvironment.Info info = ServerEnvironment.INSTANCE.getInfo(channel);
            if (info != null) sb.append(info.label);
        }
        sb.append('v');
        sb.append(AppInfoUtil.getVersionName(application));

        return sb.toString();
    }

    @Bindable
    public boolean isCountdownIdle() {
        return countdown < 0;
    }

    @Bindable
    public boolean isAgreed() {
        return agreed;
    }

    /**
     * The login button's enabled binding is notified, since it depends on this flag.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
        notifyPropertyChanged(BR.loginButtonEnable);
    }

    /**
     * On a validation failure a toast is shown and params stays empty, so requestLogin returns
     * without sending anything. On success the mode's fields and a grant_type go into params.
     * Logins from here always pass rememberLogin as false.
     */
    public void submitLogin() {
        String account = null;
        Application application = getApplication();
        Map<String, String> params = new HashMap<>();
        if (loginType == 1) {
            if (TextUtils.isEmpty(username)) {
                ToastUtil.show(getActivity(), application.getString(R.string.error_username_empty));
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil.show(getActivity(), application.getString(R.string.error_password));
            } else {
                account = username;
                params.put("username", account);
                params.put("password", password);
                params.put("grant_type", "password");
            }
        } else {
            // The unformatted phone number is kept as the account to remember, while the cleaned
            // number is what the server receives.
            account = phoneNumber;
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show(getActivity(), application.getString(R.string.error_phone_empty));
            } else if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.show(getActivity(), application.getString(R.string.error_smscode_empty));
            } else {
                params.put("phone_number", PhoneTextUtil.clean(phoneNumber));
                params.put("sms_code", smsCode);
                params.put("grant_type", "sms_code");
            }
        }

        requestLogin((FragmentActivity) getActivity(), params, loginType, account, false);
    }

    /**
     * Only sends a WeChat authorization request with the userinfo scope through the application's
     * WeChat API, and only while an activity is attached.
     */
    public void onWechatLogin() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            ICustomApplication application = (ICustomApplication) getApplication();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "user_login_req";
            application.getWxApi().sendReq(req);
        }
    }

    /**
     * Does nothing while a countdown is running, which blocks resending until the countdown goes
     * back to idle.
     */
    public void requestSmsCode() {
        if (isCountdownIdle()) {
            Application application = getApplication();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.show(getActivity(), application.getString(R.string.error_phone_empty));
            } else if (PhoneTextUtil.clean(phoneNumber).length() < 11) {
                ToastUtil.show(getActivity(), application.getString(R.string.error_phone_invalid));
            } else {
                new SmsCodeTask(getActivity()) {
                    @Override
                    public boolean onResult(ApiResult<String> r) {
                        // The countdown starts whenever onResult is called, without checking
                        // whether the request succeeded.
                        boolean r2 = super.onResult(r);
                        startCountdownOf(LoginViewModel.this);

                        return r2;
                    }
                }.executeByCall(App.INSTANCE.getApi().sendSmsCode(PhoneTextUtil.clean(phoneNumber)));
            }
        }
    }

    /**
     * No step extra is set, so RegisterActivity opens its first step.
     */
    public void openRegister() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
    }

    /**
     * Each tick shows the current value, then decrements and posts again one second later. From 30
     * the labels run "30 …" down to "0 …". After that countdown is -1, so the next tick restores
     * the plain label and notifies the colour and can-send bindings. The whole countdown takes
     * about 31 seconds.
     */
    @Override
    public void run() {
        if (isCountdownIdle()) {
            notifyPropertyChanged(BR.codeLabelColor);
            notifyPropertyChanged(BR.canSendVCode);
            setCountdownText(defaultCountdownText);
        } else {
            setCountdownText(countdown + " " + defaultCountdownText);
            countdown--;
            if (handler != null) handler.postDelayed(this, 1000);
        }
    }

    /**
     * The colour and can-send bindings are notified before the first tick, and run is called
     * directly, so "30 …" shows at once with no one-second delay.
     */
    public final void startCountdown() {
        countdown = 30;

        notifyPropertyChanged(BR.codeLabelColor);
        notifyPropertyChanged(BR.canSendVCode);

        run();
    }

    /**
     * Static entry point used by the anonymous SmsCodeTask in requestSmsCode.
     */
    public static void startCountdownOf(LoginViewModel viewModel) {
        viewModel.startCountdown();
    }


    /**
     * Static, so it needs no view model instance; the activity, mode, account and rememberLogin
     * flag are passed to LoginTask. An empty params map means validation failed, and then no
     * request is made and no dialog is shown.
     */
    public static void requestLogin(FragmentActivity activity, Map<String, String> loginParams, int loginType, String account, boolean rememberLogin) {
        Application application = App.INSTANCE.getApplication();
        if (loginParams.size() > 0) {
            loginParams.put("scope", "app");
            final LoadingDialog dialog = new LoadingDialog(activity, application.getString(R.string.text_logging_msg));
            // The dialog cannot be cancelled and stays open through the token request. On success
            // it passes to LoginTask, which decides when to dismiss it.
            dialog.setCancelable(false);
            dialog.show();

            App.INSTANCE.getApi().requestToken(ICustomApplication.appSecret, loginParams).enqueue(new Callback<OAuthTokenSource>() {
                @Override
                public void onFailure(Call<OAuthTokenSource> call, Throwable t) {

                    // A cancelled call returns without a message.
                    if (call.isCanceled()) {
                        return;
                    }

                    String error;
                    // A timeout gets its own message; every other failure is reported as a network
                    // error.
                    if (t instanceof SocketTimeoutException) {
                        error = application.getString(R.string.loader_timeout);
                    } else {
                        error = application.getString(R.string.error_network);
                    }
                    showError(error);
                }

                @Override
                public void onResponse(Call<OAuthTokenSource> call, Response<OAuthTokenSource> response) {
                    int code = response.code();
                    if (response.isSuccessful()) {
                        OAuthTokenSource source = response.body();
                        // A successful response with a null body falls through to the generic
                        // server error, which includes the code. A body that is not OK shows its
                        // msg, or the generic server error if msg is empty.
                        if (source != null) {
                            // 保存会话信息
                            if (source.isOk()) {
                                App.INSTANCE.saveToken(source);

                                // The token must be saved before the profile request, which runs
                                // as LoginTask and reuses this dialog.
                                new LoginTask(activity, dialog, rememberLogin, loginType, account).executeByCall(App.INSTANCE.getApi().getUserInfo());
                            } else if (!TextUtils.isEmpty(source.msg)) {
                                showError(source.msg);
                            } else {
                                showError(application.getString(R.string.error_server, String.valueOf(code)));
                            }
                            return;
                        }
                    } else {
                        // 400 means rejected credentials, reported as a wrong password or wrong
                        // SMS code depending on the mode. 401 is reported as forbidden.
                        if (code == 400) {
                            showError(application.getString(loginType == 1 ? R.string.error_login : R.string.error_smscode));
                            return;
                        } else if (code == 401) {
                            showError(application.getString(R.string.error_forbidden));
                            return;
                        }
                    }
                    // All other codes, and a successful response with no body, end here. For
                    // example, a 500 gives the server error message formatted with "500".
                    showError(application.getString(R.string.error_server, String.valueOf(code)));
                }

                // The toast waits until the dialog's dismiss animation has finished.
                public final void showError(String error) {
                    dialog.dismissWithAnim(di -> {
                        ToastUtil.show(activity, error);
                    });
                }
            });
        }
    }

    public static class SmsCodeTask extends ApiCallTask<String> {

        public SmsCodeTask(Activity activity) {
            super(activity, activity.getString(R.string.dialog_loading_pics), true);
        }

        @Override
        public boolean onResult(ApiResult<String> r) {
            Activity activity;
            // The success toast is shown only when an activity is still attached; other outcomes
            // show nothing here.
            if (r.isSuccess() && (activity = (FragmentActivity) getActivity()) != null) {
                ToastUtil.show(activity, activity.getString(R.string.toast_get_smscode_success));
            }
            return false;
        }
    }

    /**
     * Fetches the user's profile after the token is saved, then logs into the IM client, and only
     * after that does it finish the login. It keeps the mode, account and rememberLogin flag so it
     * can store them and choose the intent flags once the login succeeds.
     */
    public static class LoginTask extends ApiCallTask<MyProfileDto> {
        public int loginType;
        public String account;
        public boolean rememberLogin;

        public LoginTask(Activity activity, LoadingDialog dialog, boolean rememberLogin, int loginType, String account) {
            super(activity, dialog);
            this.rememberLogin = rememberLogin;
            this.loginType = loginType;
            this.account = account;
        }

        @Override
        public boolean shouldDismiss(ApiResult<MyProfileDto> r) {
            // After a success the loading dialog stays open while the IM login runs; onResult
            // dismisses it once that login finishes.
            if (r.isSuccess()) return false;

            return super.shouldDismiss(r);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The session is marked active before the profile request; any exception is printed
            // and the task carries on.
            try {
                SessionStore.getInstance().setActive(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onResult(ApiResult<MyProfileDto> r) {
            if (r.isSuccess()) {
                MyProfileDto profile = r.getData();
                // A successful result without a profile is shown as a user error after the dialog
                // is dismissed.
                if (profile != null) {
                    // 注册IM
                    FragmentActivity activity = (FragmentActivity) getActivity();
                    if (activity != null) {
                        // The IM client logs in with the profile's id and pmPassword. Its login
                        // state is then watched on a LiveData tied to the activity's lifecycle.
                        NotificationController.INSTANCE.getClient().login((FragmentActivity) getActivity(), profile.id, profile.pmPassword);
                        LiveData<LoadState> status = NotificationController.INSTANCE.getClient().getLoginState();
                        status.observe(activity, new Observer<LoadState>() {
                            @Override
                            public void onChanged(@Nullable LoadState loadState) {
                                if (loadState != null && loadState.isFinished()) {
                                    // The observer removes itself at the first finished state, so
                                    // navigation or an error toast happens only once.
                                    status.removeObserver(this);

                                    if (loadState.isSuccess()) {
                                        dismiss();
                                        App.INSTANCE.setUser(profile, true);

                                        Activity activity = (FragmentActivity) getActivity();
                                        if (activity != null) {
                                            SharedPreferences sharedPreferences = activity.getSharedPreferences("preference_app", Context.MODE_PRIVATE);
                                            // These are the values the view model's constructor
                                            // reads back to pre-fill the next login.
                                            sharedPreferences.edit().putInt("extra_type", loginType).putString("extra_id", account).apply();

                                            Intent intent = new Intent(activity, MainParentActivity.class);
                                            // With rememberLogin set, the task is cleared, so the
                                            // main screen becomes the only screen in it.
                                            if (rememberLogin) {
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            }
                                            activity.startActivity(intent);
                                            activity.finish();
                                        }
                                    } else {
                                        // 登录IM失败
                                        String errorMessage = loadState.message;
                                        // When IM login fails, the dialog is dismissed with
                                        // animation and the IM error message is shown only if
                                        // there is one.
                                        dismissWithAnim(di -> {
                                            if (!TextUtils.isEmpty(errorMessage))
                                                ToastUtil.show(getActivity(), errorMessage);
                                        });
                                    }
                                }
                            }
                        });
                    }
                } else {
                    dismissWithAnim(di -> {
                        Activity activity = (FragmentActivity) getActivity();
                        if (activity != null)
                            ToastUtil.show(activity, activity.getString(R.string.error_user));
                    });
                }
            } else if (r.status == LoadStatus.ERROR) {
                Activity activity = (FragmentActivity) getActivity();
                if (activity != null) {
                    // On an error status, code 10004 is shown as forbidden; other errors are shown
                    // by the result's own showError.
                    if (r.code == 10004) {
                        ToastUtil.show(activity, activity.getString(R.string.error_forbidden));
                    } else {
                        r.showError(activity);
                    }
                }
            }
            return true;
        }
    }
}
