/*
 * Backs the settings page of a one-to-one chat. bindChat must run first: it stores the chat id,
 * fetches the other user's profile as LiveData, loads this chat's ChatSettings and links the
 * profile data to the userName and userProfile binding properties. The getters and switches read
 * those fields, and the open methods start other screens scoped to the same chat id.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.FriendsFragment;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ui.search.GlobalSearchModuleListFragment;
import com.syrorix.edu.im.ui.search.viewmodel.ChatMessageListViewModel;
import com.syrorix.im.chat.LTChatType;

import unnamed.App;
import unnamed.ChatSettings;
import unnamed.ConstantTable;
import unnamed.UserRepository;

public class UserChatInfoViewModel extends ViewModelObservable {

    /**
     * Also serves as the other user's id, since it is passed to fetchUser and UserInfoActivity.
     */
    public String chatId;

    public LiveData<UserProfile> userProfileLive;
    public ChatSettings chatSettings;

    public UserChatInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public void bindChat(String chatId) {
        this.chatId = chatId;
        UserRepository userRepository = App.INSTANCE.getRepository(UserRepository.class);
        // Only the LiveData part of the fetch result is kept.
        userProfileLive = userRepository.fetchUser(chatId, null).data;
        chatSettings = ChatSettings.load(getApplication(), chatId, LTChatType.USER);
        bindLiveData(userProfileLive, ConstantTable.userName, ConstantTable.userProfile);
    }

    public void openSearchInChat() {
        Bundle bundle = GlobalSearchModuleListFragment.createArgs(null, ChatMessageListViewModel.class);
        // These extras limit the global search to messages in this user chat.
        bundle.putString("extra_search_chat_id", chatId);
        bundle.putSerializable("extra_search_chat_type", LTChatType.USER);
        PlaceholderActivity.startWithFade((FragmentActivity) getActivity(), getApplication().getString(R.string.im_query), GlobalSearchModuleListFragment.class, bundle);
    }

    public void openUserInfo() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            UserInfoActivity.start(activity, chatId, null);
        }
    }

    @Bindable
    public UserProfile getUserProfile() {
        return userProfileLive.getValue();
    }

    @Bindable
    public String getUserName() {
        // Returns an empty string while the profile has not loaded, so the bound text never gets
        // null.
        UserProfile profile = userProfileLive.getValue();
        if (profile != null) {
            return profile.getDisplayName();
        }

        return "";
    }

    public boolean isNoticeEnabled() {
        return chatSettings.noticeEnabled;
    }

    public boolean isVibrateEnabled() {
        return chatSettings.vibrateEnabled;
    }

    public void setNoticeEnabled(boolean enabled) {
        // Notice changes go through ChatSettings.setNotice with the activity, while the vibrate
        // switch below edits the settings object and saves it directly.
        ChatSettings.setNotice(((FragmentActivity) getActivity()), chatSettings, LTChatType.USER, enabled);
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        chatSettings.vibrateEnabled = vibrateEnabled;
        ChatSettings.save(getApplication(), chatSettings);
    }

    public void openCreateDiscuss() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity != null) {
            // Opens the friend picker in discussion-create mode, seeded with this chat's user id.
            PlaceholderActivity.start(activity, activity.getString(R.string.discuss_create),
                    FriendsFragment.class, FriendsFragment.createArgs(null, FriendsFragment.Mode.DISCUSS_CREATE, chatId));
        }
    }
}
