/*
 * Opens the chat screen from an id and type passed as extras, names it after the peer or
 * discussion, clears the chat's unread count and notification, and hosts ChatFragment with the
 * same extras.
 */
package com.syrorix.edu.im.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.ui.ImBaseActivity;
import com.syrorix.im.chat.LTChatType;

import unnamed.BadgeCounter;

/**
 * The conversation with one user or in one discussion, opened from a profile or a chat
 * notification. It is titled with the user's or the discussion's name and lists the chat's messages
 * (ChatFragment); opening it counts the chat as read and removes its notification.
 */
public class ChatActivity extends ImBaseActivity {

    /**
     * Both extras are read back in onCreate and, through the fragment's arguments, by
     * ChatFragment.
     */
    public static void startChat(Context context, String chatId, LTChatType chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_id", chatId);
        intent.putExtra("extra_type", chatType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup container = installToolbar(true);
        String chatId = getIntent().getStringExtra("extra_id");
        LTChatType chatType = (LTChatType) getIntent().getSerializableExtra("extra_type");
        // With no chat id the screen keeps only its toolbar: no title, no badge change and no
        // fragment.
        if (chatId != null) {
            if (chatType == LTChatType.DISCUSS) {
                setTitle(DiscussProfile.findById(chatId).getName());
            } else {
                setTitle(UserProfile.findOrCreate(chatId).getDisplayName());
            }
            BadgeCounter.getInstance().clearUnread(chatId, chatType);
            // The notification is cancelled under the chat id's hash code, so it is removed only
            // if it was posted under that same id.
            NotificationManagerCompat.from(this).cancel(chatId.hashCode());
            // After recreation the fragment manager restores the fragment itself; adding one again
            // would stack a second list.
            if (savedInstanceState == null) {
                ChatFragment fragment = new ChatFragment();
                fragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
            }
        }
    }

    /** The chat's message list, when the activity hosts one. */
    @Nullable
    public ChatFragment getChatFragment() {
        // Returns the first ChatFragment found among the hosted fragments.
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                return (ChatFragment) fragment;
            }
        }
        return null;
    }
}
