package unnamed;

import android.app.Application;
import android.net.Uri;
import android.provider.Settings;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the unread chat messages of each conversation, as the IM client receives them, and has
 * each one notified unless the chat's notices are off.
 */
public class BadgeCounter {
    public static final BadgeCounter INSTANCE = new BadgeCounter();

    public final Map<String, Integer> unreadCounts = new HashMap<>();

    public static BadgeCounter getInstance() {
        return INSTANCE;
    }

    public static String key(String chatId, LTChatType chatType) {
        return chatType + ":" + chatId;
    }

    public synchronized int getUnreadCount(String chatId, LTChatType chatType) {
        Integer count = unreadCounts.get(key(chatId, chatType));
        return count != null ? count : 0;
    }

    /**
     * A message that arrived: it counts as unread in its chat, then the notification of the chat
     * shows it, with the default sound and, when the chat allows it, vibration.
     */
    public void onMessageReceived(LTMessage message) {
        synchronized (this) {
            String key = key(message.getChatId(), message.getChatType());
            unreadCounts.put(key, getUnreadCount(message.getChatId(), message.getChatType()) + 1);
        }
        Application app = App.INSTANCE.getApplication();
        ChatSettings settings = ChatSettings.load(app, message.getChatId(), message.getChatType());
        if (settings.noticeEnabled) {
            Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
            long[] vibratePattern = settings.vibrateEnabled ? new long[]{0, 200} : null;
            NotificationHelper.INSTANCE.notifyMessage(message, true, sound, vibratePattern);
        }
    }

    /** The user has read the chat. */
    public synchronized void clearUnread(String chatId, LTChatType chatType) {
        unreadCounts.remove(key(chatId, chatType));
    }

    /** Forgets every count, e.g. when the user logs out. */
    public synchronized void clear() {
        unreadCounts.clear();
    }
}
