/*
 * Stores the notice and vibrate switches of each chat in the private preferences file
 * chat_settings, under keys built by key from the chat type's name, or SYSTEM when the type is
 * null, and the chat id, with ":notice" or ":vibrate" appended. load and save read and write both
 * switches together through those keys. setNotice is the path for a user's change: it updates the
 * object, saves it, and when notices are switched off it clears notifications already shown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.syrorix.im.chat.LTChatType;

/**
 * The notification settings of one chat, kept in the preferences "chat_settings". The empty chat
 * id with no chat type holds the settings of the system notices.
 */
public class ChatSettings {
    public final String chatId;
    public final LTChatType chatType;
    public boolean noticeEnabled = true;
    public boolean vibrateEnabled = true;

    public ChatSettings(String chatId, LTChatType chatType) {
        this.chatId = chatId;
        this.chatType = chatType;
    }

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
    }

    public static String key(String chatId, LTChatType chatType) {
        // A type whose name() is T with chat id abc gives "T:abc"; a null type with id abc gives
        // "SYSTEM:abc", so each chat type keeps its own entries.
        return (chatType != null ? chatType.name() : "SYSTEM") + ":" + chatId;
    }

    /** Both switches are on until the user turns them off. */
    public static ChatSettings load(Context context, String chatId, LTChatType chatType) {
        ChatSettings settings = new ChatSettings(chatId, chatType);
        SharedPreferences preferences = preferences(context);
        String key = key(chatId, chatType);
        settings.noticeEnabled = preferences.getBoolean(key + ":notice", true);
        settings.vibrateEnabled = preferences.getBoolean(key + ":vibrate", true);
        return settings;
    }

    public static void save(Context context, ChatSettings settings) {
        String key = key(settings.chatId, settings.chatType);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so an
        // immediate load already sees the new values.
        preferences(context).edit()
                .putBoolean(key + ":notice", settings.noticeEnabled)
                .putBoolean(key + ":vibrate", settings.vibrateEnabled)
                .apply();
    }

    /**
     * Turns the notices of the chat on or off and saves it. Turning them off also removes the
     * notifications already shown, so nothing of the chat stays on screen. The settings' own chat
     * type tells which notifications those are.
     */
    public static void setNotice(FragmentActivity activity, ChatSettings settings, LTChatType chatType, boolean enabled) {
        // Returns without saving when there is no activity or the switch already has the requested
        // value.
        if (activity == null || settings.noticeEnabled == enabled) {
            return;
        }
        settings.noticeEnabled = enabled;
        save(activity, settings);
        if (!enabled) {
            // System notices are cleared all together; a chat's notification is cancelled by the
            // id chatId.hashCode(), which must match the id it was posted with.
            if (settings.chatType == null) {
                NoticeNotificationHelper.I.cancelAll();
            } else {
                NotificationManagerCompat.from(activity).cancel(settings.chatId.hashCode());
            }
        }
    }
}
