/*
 * Hosts the login screen without a toolbar and binds it to a LoginViewModel, which gets this
 * activity attached before the binding is set. On create it asks for storage, phone-state and
 * accounts permissions in one request with code 9 when any of them is missing. On a denial it only
 * shows a toast, and it opts out of fitting the system status and navigation bars.
 */
package cn.com.syrorix.edu.parent.ui.account;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.databinding.ActivityLoginBinding;
import cn.com.syrorix.edu.parent.ui.BaseActivity;
import cn.com.syrorix.edu.parent.ui.account.viewmodel.LoginViewModel;

import unnamed.StatusBarHelper;
import unnamed.ToastUtil;

public class LoginActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityLoginBinding binding = setContentWithoutToolbar(R.layout.activity_login);
        LoginViewModel viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.attachActivity(this);
        binding.setViewModel(viewModel);

        // One missing permission is enough to re-request all three together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS}, 9);
        }

        StatusBarHelper.apply(this, false);
    }

    /**
     * Empty override: this screen makes its own permission request in onCreate, under code 9.
     */
    @Override
    public void requestPermissions() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked, which is WRITE_EXTERNAL_STORAGE in the
        // order used in onCreate. An empty array, as for an interrupted request, also counts as a
        // denial.
        if (requestCode == 9) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(this, getString(R.string.prompt_permission_deny));
            }
        }
    }

    @Override
    public boolean isAutoFitSystemStatusBar() {
        return false;
    }

    @Override
    public boolean isAutoFitSystemNavigationBar() {
        return false;
    }
}
