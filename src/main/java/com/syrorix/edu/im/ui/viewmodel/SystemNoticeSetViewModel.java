/*
 * Exposes a global notice switch for a settings screen. Settings are loaded once with an empty
 * chat id and no chat type, read back through isNoticeEnabled, and changed through
 * ChatSettings.setNotice using the hosting activity.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.databindingtools.SimpleFragment;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.im.chat.LTChatType;

import unnamed.ChatSettings;

public class SystemNoticeSetViewModel extends ViewModelObservable implements SimpleFragment.Callback {

    /**
     * The initializer runs after the superclass constructor, so getApplication() already returns
     * the application here.
     */
    public ChatSettings chatSettings = ChatSettings.load(getApplication(), "", null);

    public SystemNoticeSetViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onBindingReady(Bundle savedInstanceState, ViewDataBinding binding) {

    }

    @Override
    public void onMenuItemSelected(MenuItem item) {

    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    public boolean isNoticeEnabled() {
        return chatSettings.noticeEnabled;
    }

    public void setNoticeEnabled(boolean enabled) {
        // The cast requires the host to be a FragmentActivity.
        ChatSettings.setNotice(((FragmentActivity) getActivity()), chatSettings, LTChatType.USER, enabled);
    }
}
