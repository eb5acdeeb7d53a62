/*
 * Base view model of a chat row, built by ChatBindingViewHolder for one message. Its getters feed
 * the row's bindings directly from the message and the stored sender profile. Clicks use the
 * activity attached to it and the shared selection live data. AttachmentChatItemViewModel extends
 * it with transfer state.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.UserInfoActivity;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.entity.LTReceiptUser;

import unnamed.App;

/**
 * One row of a chat: the message with its sender's avatar, its time and, in a discussion, the
 * sender's name. A long press on the bubble picks the message.
 */
public class BaseChatItemViewModel extends ViewModelObservable {
    public final LTMessage message;
    public final MutableLiveData<ChatSetAdapter.SelectionAction> selectionActionLiveData;
    /**
     * Starts visible, and nothing here changes it.
     */
    public boolean timestampVisible = true;

    public BaseChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.SelectionAction> selectionActionLiveData) {
        super(App.INSTANCE.getApplication());
        this.message = message;
        this.selectionActionLiveData = selectionActionLiveData;
    }

    /** The sender as stored, a new empty profile while it is not. */
    @Bindable
    public UserProfile getProfile() {
        // A message with no sender id gives null, not an empty profile.
        return message.senderId != null ? UserProfile.findOrCreate(message.senderId) : null;
    }

    @Bindable
    public String getTimestampText() {
        return DateUtils.formatDateTime(getApplication(), message.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public int getTimestampVisibility() {
        return timestampVisible ? View.VISIBLE : View.GONE;
    }

    /** Bubbles take at most two thirds of the screen's width. */
    public int getMaxContentWidth() {
        // For example, a 1080-pixel-wide screen gives 1080 * 2 / 3 = 720 pixels.
        return getApplication().getResources().getDisplayMetrics().widthPixels * 2 / 3;
    }

    /** The sender's name above the bubble, in a discussion only. */
    @Bindable
    public String getLabel() {
        // Outside a discussion there is no label.
        return message.getChatType() == LTChatType.DISCUSS ? message.getSenderName() : null;
    }

    @Bindable
    public String getContentText() {
        return message.getContent();
    }

    /** For a message asking for read receipts, how many of its receivers have read it; null for others. */
    @Bindable
    public Receipt getReceipt() {
        if (!message.receipt) {
            return null;
        }
        // Counts the receivers marked read; the rest are unread. For example, five receipt users
        // of whom three have read give Receipt(3, 2).
        int read = 0;
        for (LTReceiptUser user : message.getReceiptUsers()) {
            read += user.isRead() ? 1 : 0;
        }
        return new Receipt(read, message.getReceiptUsers().size() - read);
    }

    public void onAvatarClick() {
        Activity activity = getActivity();
        // Nothing opens without an attached activity or without a known sender.
        if (activity != null && message.senderId != null) {
            // The discussion id is passed only for a discussion message; a one-to-one message
            // passes null.
            String discussId = message.getChatType() == LTChatType.DISCUSS ? message.getChatId() : null;
            UserInfoActivity.start(activity, message.senderId, discussId);
        }
    }

    /** The row shows another message now, or none. */
    @Override
    public void onCleared() {
        super.onCleared();
    }

    public boolean onAvatarLongClick(View view) {
        // Returns false, so the press is not consumed.
        return false;
    }

    public boolean onContentLongClick(View view) {
        // Posting the selection consumes the long press; with no live data the press is left
        // unhandled.
        if (selectionActionLiveData != null) {
            selectionActionLiveData.setValue(new ChatSetAdapter.SelectionAction(message, view));
            return true;
        }
        return false;
    }


    /** How many members have read a message of the user's, and how many have not. */
    public static class Receipt {
        public final int readCount;
        public final int unreadCount;

        public Receipt(int readCount, int unreadCount) {
            this.readCount = readCount;
            this.unreadCount = unreadCount;
        }
    }
}
