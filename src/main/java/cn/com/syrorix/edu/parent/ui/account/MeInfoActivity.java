/*
 * Shows the user's profile screen bound to a MyProfileViewModel, and passes picked photos and scan
 * results on to it. profileViewModel is only set by the callback given to bindViewModel, so it
 * must be set before either result handler runs.
 */
package cn.com.syrorix.edu.parent.ui.account;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.syrorix.edu.parent.R;
import cn.com.syrorix.edu.parent.ui.BaseActivity;
import cn.com.syrorix.edu.parent.ui.account.viewmodel.MyProfileViewModel;

import java.util.ArrayList;

public class MeInfoActivity extends BaseActivity {

    public MyProfileViewModel profileViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel(R.layout.activity_me_info, 210, true, MyProfileViewModel.class, viewModel -> {
            this.profileViewModel = viewModel;
        });
        setTitle(getString(R.string.title_my_info));
    }

    @Override
    public void onPhotoPicked(ArrayList<String> photos) {
        super.onPhotoPicked(photos);
        // The picked photo paths go on to the view model as new avatar images.
        profileViewModel.uploadAvatars(photos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 with RESULT_OK carries the result string in the "PHOTO" extra, which is
        // used to bind a guardian.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("PHOTO");
            profileViewModel.bindGuardian(result);
        }
    }
}
