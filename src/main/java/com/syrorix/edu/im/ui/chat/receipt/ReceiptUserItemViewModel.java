/*
 * Represents one person in a read or unread receipt list. The constructor fetches that user's
 * profile, and a member profile keyed by discuss id and user id, as LiveData. It binds both to
 * displayName, and the user profile also to userProfile, so the row updates when either loads.
 * getDisplayName prefers the member nickname over the user's display name, and openUserInfo opens
 * the user's info screen with the discuss id.
 */
package com.syrorix.edu.im.ui.chat.receipt;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.im.entity.LTReceiptUser;

import unnamed.UserRepository;
import unnamed.App;
import unnamed.DiscussMemberRepository;
import unnamed.ConstantTable;

public class ReceiptUserItemViewModel extends ViewModelObservable {
    /**
     * Null for non-discussion chats; it is still used to build the member key and is passed on to
     * the info screen.
     */
    public String discussId;
    public LiveData<UserProfile> userProfile;
    public LiveData<DiscussMemberProfile> discussMemberProfile;

    public ReceiptUserItemViewModel(@NonNull Application application, LTReceiptUser receiptUser, String discussId) {
        super(application);
        this.discussId = discussId;
        String userId = receiptUser.getUserId();
        userProfile = App.INSTANCE.getRepository(UserRepository.class).fetchUser(userId, null).data;
        // Looked up even when discussId is null, because the key is built without a check.
        discussMemberProfile = App.INSTANCE.getRepository(DiscussMemberRepository.class).getMember(new DiscussMemberRepository.Key(discussId, userId).toString(), null).data;
        bindLiveData(userProfile, ConstantTable.displayName, ConstantTable.userProfile);
        bindLiveData(discussMemberProfile, ConstantTable.displayName);
    }

    @Bindable
    public String getDisplayName() {
            if (discussMemberProfile != null) {
                DiscussMemberProfile discussMemberProfile1 = discussMemberProfile.getValue();
                if (discussMemberProfile1 != null) {
                    return discussMemberProfile1.getDisplayNick();
                }
            }
            if (userProfile != null) {
                UserProfile userProfile1 = userProfile.getValue();
                if (userProfile1 != null) {
                    return userProfile1.getDisplayName();
                }
            }
            return null;
    }

    @Bindable
    public UserProfile getUserProfile() {
        return userProfile != null ? userProfile.getValue() : null;
    }

    /**
     * Does nothing until the user profile has loaded.
     */
    public void openUserInfo(View view) {
        UserProfile userProfile1 = getUserProfile();
        if (userProfile1 != null) {
            UserInfoActivity.start(view.getContext(), userProfile1.getId(), discussId);
        }
    }
}
