/*
 * Edits the signed-in user's account in one of three modes read from the arguments: 0 asks for a
 * name and a new password typed twice, 1 asks for a name only, and 2 asks for the old, new and
 * repeated password. onCreateContentView hides the inputs a mode does not use and installs a save
 * handler. That handler checks the fields in order and shows a toast for the first failure. Valid
 * input goes either to updateAccount, which also writes the new name into the cached profile on
 * success, or to changePassword. Both run through ApiCallTask with a progress message and show a
 * done notice on success.
 */
package cn.com.syrorix.edu.parent.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseFragment;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import unnamed.ApiCallTask;
import unnamed.ProfileUpdateRequest;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.ToastUtil;

public class SettingsAccountInputFragment extends BaseFragment {
    /**
     * Stays 0 when there are no arguments, so save then follows the name-and-new-password branch
     * while all four inputs stay visible. A value other than 0, 1 or 2 makes save do nothing.
     */
    public int mode;
    public EditText nameInput;
    public EditText oldPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    /**
     * Passed in as extra_data. Mode 1 compares the typed name against it to avoid submitting an
     * unchanged name.
     */
    public String originalValue;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings_account_input, container, false);
        nameInput = v.findViewById(R.id.name);
        oldPasswordInput = v.findViewById(R.id.oldPassword);
        newPasswordInput = v.findViewById(R.id.newPassword);
        confirmPasswordInput = v.findViewById(R.id.confirmPassword);
        TextView tipsView = v.findViewById(R.id.tips);

        Bundle args = getArguments();
        if (args != null) {
            // getInt also yields 0 when extra_type is missing.
            mode = args.getInt("extra_type");
            originalValue = args.getString("extra_data");
            if (mode == 0) {    // 用户名和新密码
                oldPasswordInput.setVisibility(View.GONE);
                newPasswordInput.setHint(R.string.hint_input_password);
                confirmPasswordInput.setHint(R.string.hint_input_password_twice);
            } else if (mode == 1) { // 一个输入框
                oldPasswordInput.setVisibility(View.GONE);
                newPasswordInput.setVisibility(View.GONE);
                confirmPasswordInput.setVisibility(View.GONE);
                tipsView.setVisibility(View.GONE);
            } else if (mode == 2) { // 三个密码输入框
                nameInput.setVisibility(View.GONE);
            }
        }

        // Every click reads all four fields, hidden ones included. The user id comes from the
        // app-wide user, which must be set while this screen is open.
        v.findViewById(R.id.save).setOnClickListener(view -> {
            String name = nameInput.getText().toString();
            String oldPassword = oldPasswordInput.getText().toString();
            String newPassword = newPasswordInput.getText().toString();
            String confirmPassword = confirmPasswordInput.getText().toString();
            String id = App.INSTANCE.getUser().getUserId();
            // For example, name "amy", new "x1" and confirm "x2" stop at the mismatch toast. With
            // confirm "x1", the name and new password go out together in one request.
            if (mode == 0) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getContext(), R.string.hint_input_account);
                } else if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.show(getContext(), R.string.hint_input_password);
                } else if (!TextUtils.equals(newPassword, confirmPassword)) {
                    ToastUtil.show(getContext(), R.string.msg_twice_password_not_match);
                } else {
                    updateAccount(new ProfileUpdateRequest(id, name, newPassword));
                }
            } else if (mode == 1) {
                // An empty name gives a toast. A name equal to originalValue ends the click
                // silently, with no toast and no request. Otherwise only the name is sent and the
                // password stays null.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(getContext(), R.string.hint_input_account);
                } else if (!TextUtils.equals(originalValue, name)) {   // 用户名未改变时不提交
                    updateAccount(new ProfileUpdateRequest(id, name, null));
                }
            } else if (mode == 2) {
                // The old password is not checked for emptiness. It is passed to changePassword
                // exactly as typed.
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtil.show(getContext(), R.string.hint_input_password);
                } else if (!TextUtils.equals(newPassword, confirmPassword)) {
                    ToastUtil.show(getContext(), R.string.msg_twice_password_not_match);
                } else {
                    changePassword(oldPassword, newPassword);
                }
            }
        });
        return v;
    }

    /**
     * Sends the old and new password through the app API and shows the done notice over the host
     * activity on success. Unlike updateAccount, it changes no local state, and onResult returns
     * false whatever the outcome.
     */
    public final void changePassword(String old, String newPassword) {
        new ApiCallTask<String>(getActivity(), getString(R.string.is_setting), true) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    showResultNotice(getHostActivity(), R.drawable.ic_done_white_48dp, R.string.set_success);
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().changePassword(old, newPassword));
    }

    /**
     * On success it copies the requested name into the cached user profile and persists that
     * profile. Both callers pass the typed name, so the account id is always replaced.
     */
    public final void updateAccount(ProfileUpdateRequest request) {
        new ApiCallTask<String>(getActivity(), getString(R.string.is_setting), true) {
            @Override
            public boolean onResult(ApiResult<String> result) {
                if (result.isSuccess()) {
                    UserProfile profile = App.INSTANCE.getUser().getUserProfile();
                    // A null username leaves the account id untouched while the profile is still
                    // saved.
                    if (request.username != null) {
                        profile.setAccountId(request.username);
                    }
                    // The profile object is changed in place and then handed whole to
                    // saveUserProfile. No password is kept locally.
                    App.INSTANCE.saveUserProfile(profile);   // 保存新的用户信息
                    showResultNotice(getHostActivity(), R.drawable.ic_done_white_48dp, R.string.set_success);
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().updateUser(request));
    }
}
