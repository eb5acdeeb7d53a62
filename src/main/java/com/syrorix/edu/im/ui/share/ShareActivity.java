package com.syrorix.edu.im.ui.share;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.syrorix.edu.im.ui.ImBaseActivity;
import com.syrorix.im.chat.LTChatType;

import unnamed.BadgeCounter;

/**
 * Shares what another screen handed over (the text of its intent) into a chat.
 */
public class ShareActivity extends ImBaseActivity {

    /** Sends the text the activity was started with to the chat, then closes the activity. */
    public static void sendTo(FragmentActivity activity, String chatId, LTChatType chatType) {
        String text = activity.getIntent().getStringExtra(Intent.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            BadgeCounter.getInstance().sendMessage(chatId, text, "", null, chatType, null, null, null, false);
        }
        activity.finish();
    }
}
