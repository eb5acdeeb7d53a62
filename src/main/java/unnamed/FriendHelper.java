/*
 * Clears local traces of a removed friend: the unread count of the one-to-one chat, the
 * notification whose id is the user id's hashCode, and the given activity.
 */
package unnamed;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import com.syrorix.im.chat.LTChatType;

/**
 * What follows a change of friendship on this device.
 */
public class FriendHelper {

    /**
     * The friend is gone: the chat with the user counts no unread messages and shows no
     * notification any more, and the profile page that deleted the friend closes.
     */
    public static void onFriendDeleted(String userId, Activity activity) {
        // A null userId skips the cleanup, but the activity still closes.
        if (userId != null) {
            BadgeCounter.getInstance().clearUnread(userId, LTChatType.USER);
            NotificationManagerCompat.from(App.INSTANCE.getApplication()).cancel(userId.hashCode());
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
