/*
 * Opens another user's profile page, bound to UserProfileViewModel, with a target id, a contact id
 * and a DetailLevel passed as intent extras. Both start and onCreate send the current user to the
 * my-info route instead, and onCreate also finishes this activity, so this page does not show
 * one's own profile. The options menu offers deleting the friend and hands that action to the view
 * model.
 */
package com.syrorix.edu.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.viewmodel.UserProfileViewModel;

import unnamed.App;
import cn.com.syrorix.edu.parent.BR;
import unnamed.RouteConstants;
import unnamed.NotificationController;

public class UserInfoActivity extends ImBaseActivity {

    public static void start(Context context, String userId, String contactId) {
        // Uses the NORMAL detail level by default.
        start(context, userId, contactId, DetailLevel.NORMAL);
    }

    // opening one's own profile goes to the "my info" page instead
    public static void start(Context context, String userId, String contactId, DetailLevel detailLevel) {
        if (TextUtils.equals(userId, App.INSTANCE.getUser().getUserId())) {
            NotificationController.INSTANCE.getRouter().navigate(context, RouteConstants.Paths.MY_INFO, null);
        } else {
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("extra_id", userId);
            intent.putExtra("extra_id_second", contactId);
            intent.putExtra("extra_detail_level", detailLevel);
            context.startActivity(intent);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewModel(R.layout.activity_user_info, BR.userProfileViewModel, true, UserProfileViewModel.class, model -> {
            viewModel = model;
            Intent data = getIntent();
            String targetId = data.getStringExtra("extra_id");
            String contactId = data.getStringExtra("extra_id_second");
            // The enum arrives through getSerializableExtra and is cast back. It is null if the
            // extra was never set.
            DetailLevel level = (DetailLevel) data.getSerializableExtra("extra_detail_level");
            // Repeats the own-user check for intents that were not built by start.
            if (TextUtils.equals(targetId, App.INSTANCE.getUser().getUserId())) {
                NotificationController.INSTANCE.getRouter().navigate(this, RouteConstants.Paths.MY_INFO, null);
                finish();
            } else {
                viewModel.init(targetId, contactId, level);
            }
        });
        setTitle(getString(R.string.user_info));
    }

    public UserProfileViewModel viewModel;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        MenuItem item = menu.findItem(R.id.menu_user_info_delete);
        item.setVisible(false);
        // Reads viewModel, which is assigned in the bindViewModel callback, so that callback must
        // have run before the menu is built. Visibility is decided once here: the item stays
        // hidden unless a profile is already loaded and marks the user as a friend.
        LiveData<UserProfile> data = viewModel.getUserProfileLive();
        if (data != null && data.getValue() != null) {
            item.setVisible(data.getValue().isMyFriend());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_user_info_delete) {
            viewModel.onDeleteFriendClick();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The detail level handed to UserProfileViewModel.init. This activity only passes it through.
     */
    public enum DetailLevel {
        NORMAL,
        NORMAL_WITH_MOMENT,
        ALL,
        ALL_WITH_REAL_PHOTO;
    }
}
