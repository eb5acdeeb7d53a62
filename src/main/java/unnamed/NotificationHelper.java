/*
 * Posts chat and push notifications on one low-importance channel and keeps the launcher badge in
 * step with unread counts. A chat message enters at notifyMessage. In the one-chat case it waits
 * for the user or group profile and avatar through one-shot LiveData observers, whose bitmap
 * targets call back into postMessageNotification. In the collapsed case it posts at once with the
 * launcher icon. Push notices go through notifyPush. Both paths share this singleton's
 * pending-message map and cancel-once flag. On Android O and later, createNotificationChannel must
 * have run, because every post uses its channel id.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.notice.NoticeListActivity;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;

import java.util.HashMap;
import java.util.Map;

public enum NotificationHelper {
    /**
     * There is a single enum constant, so the map and flag below are shared by every caller.
     */
    INSTANCE;

    /**
     * The first cancelOnce call sets this; nothing here resets it, not even cancelAll.
     */
    public boolean hasCancelled = false;
    /**
     * Holds the latest message per chat id. A newer message in the same chat replaces the older
     * entry. Only cancelAll clears the map.
     */
    public Map<String, LTMessage> mPendingMessages = new HashMap<>();

    /**
     * A static bridge used by the bitmap targets; it only forwards to the given helper's instance
     * method.
     */
    public static void postNotificationFor(NotificationHelper notificationHelper, LTMessage message, boolean single, @NonNull Bitmap bitmap, String title, Uri uri, long[] vibratePattern) {
        notificationHelper.postMessageNotification(message, single, bitmap, title, uri, vibratePattern);
    }

    public static void createNotificationChannel(Context context, String channelName) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // This is the same channel id that postMessageNotification and notifyPush set on every
            // notification they build.
            NotificationChannel notificationChannel = new NotificationChannel("cn.com.syrorix.edu.channel",
                    channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            // On Android O and later these channel settings, not the builder's, decide sound and
            // vibration for every notification posted to it.
            notificationChannel.setSound(null, null);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Stores the message, refreshes the launcher badge, then posts. individual=true gives one
     * notification per chat. false collapses all chats into id 0 with a summary text. uri is the
     * sound (null for none); vibratePattern is not read here.
     */
    public final void postMessageNotification(LTMessage message, boolean individual, @NonNull Bitmap bitmap, String title, Uri uri, long[] vibratePattern) {
        String chatTitle = title;

        Application app = App.INSTANCE.getApplication();
        NotificationManagerCompat nm = NotificationManagerCompat.from(app);
        // The put comes before counting, so this message's chat is included in the badge total. A
        // second message from the same chat overwrites the entry instead of adding one.
        mPendingMessages.put(message.getChatId(), message);

        // The badge total sums unread counts over every chat with a pending message. For example,
        // chat A with 2 unread and chat B with 3 gives 5.
        int count = 0;
        for (String k : mPendingMessages.keySet()) {
            LTMessage m = mPendingMessages.get(k);
            if (m != null) {
                count += BadgeCounter.getInstance().getUnreadCount(k, m.getChatType());
            }
        }
        LauncherBadge.setCount(app, count);

        // Clears notifications left from earlier, but only on the first post of this singleton's
        // life.
        cancelOnce(app);

        String text;
        int notificationId;
        if (individual) {
            int unread = BadgeCounter.getInstance().getUnreadCount(message.getChatId(), message.getChatType());
            text = new MessageTextFormatter().format(app, message);
            // The prefix appears only for more than one unread. With 3 unread the text becomes
            // "[3", then the unit string, then "]", then the formatted message.
            if (unread > 1) {
                text = "[" + unread + app.getString(R.string.im_message_unit) + "]" + text;
            }
            // Using the chat id hash as the id means a newer message of the same chat replaces
            // that chat's notification instead of stacking.
            notificationId = message.getChatId().hashCode();
        } else {
            chatTitle = app.getString(R.string.app_name);
            // Formatted with the number of pending chats and the badge total from above, which is
            // 2 and 5 in the earlier example.
            text = app.getString(R.string.im_msg_some_message_come, mPendingMessages.size(), count);
            notificationId = 0;
        }

        Intent intent = new Intent(app, ChatActivity.class);
        intent.putExtra("extra_id", message.getChatId());
        intent.putExtra("extra_start_from_push", true);
        intent.putExtra("extra_type", message.getChatType());

        // The notification id doubles as the request code, so each chat keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras, so a tap opens the latest
        // message's chat. In the collapsed case all messages share code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(app, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The chat id given to the builder as channel id is overridden by setChannelId, so every
        // chat notification lands on the one created channel.
        Notification notification = new NotificationCompat.Builder(app, message.getChatId())
                .setChannelId("cn.com.syrorix.edu.channel")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setWhen(message.getTime())
                .setAutoCancel(true)
                .setLargeIcon(bitmap)
                .setContentTitle(chatTitle)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_logo_gray)
                .setTicker(chatTitle + ": " + text)
                .setSound(uri)
                .build();
        nm.notify(notificationId, notification);
    }

    /**
     * vibratePattern is only carried along to the posting methods, which do not read it.
     */
    public void notifyMessage(LTMessage message, boolean single, Uri uri, long[] vibratePattern) {
        // Messages of this chat get no notification.
        if (TextUtils.equals("f3341f56354b4c86adbd1734976515f1", message.getChatId())) {
            ignoreMessage(message);
            return;
        }
        // The one-chat path defers posting until a profile LiveData emits; if it never emits,
        // nothing is posted.
        if (single) {
            String targetId = message.getChatId();
            // Any chat type other than USER is looked up as a group profile.
            if (message.getChatType() != LTChatType.USER) {
                DiscussRepository repo = App.INSTANCE.getRepository(DiscussRepository.class);
                LiveData<DiscussProfile> data = repo.getDiscuss(targetId, null).data;
                // Registered with observeForever because there is no lifecycle owner here; the
                // observer removes itself on its first change.
                data.observeForever(new DiscussProfileObserver(this, data, message, uri, vibratePattern));
            } else {
                UserRepository repo = App.INSTANCE.getRepository(UserRepository.class);
                LiveData<UserProfile> data = repo.fetchUser(targetId, null).data;
                data.observeForever(new UserProfileObserver(this, data, message, uri, vibratePattern));
            }
        } else {
            // The sender name is passed as the title, but the collapsed branch replaces it with
            // the app name.
            postMessageNotification(message, false, BitmapFactory.decodeResource(App.INSTANCE.getApplication().getResources(), R.mipmap.ic_launcher), message.getSenderName(), uri, vibratePattern);
        }
    }

    public final void ignoreMessage(LTMessage message) {
    }

    /**
     * Clears system notifications, pending messages, the launcher badge and the notice helper's
     * notifications together, so the next badge count starts from an empty map.
     */
    public void cancelAll() {
        Application app = App.INSTANCE.getApplication();
        NotificationManagerCompat nm = NotificationManagerCompat.from(app);
        nm.cancelAll();
        mPendingMessages.clear();
        LauncherBadge.clear(app);
        NoticeNotificationHelper.I.cancelAll();
    }

    /**
     * Runs cancelAll on the notification manager at most once per singleton; later calls do
     * nothing.
     */
    public final void cancelOnce(Context context) {
        if (!hasCancelled) {
            NotificationManagerCompat nm = NotificationManagerCompat.from(context);
            nm.cancelAll();
            hasCancelled = true;
        }
    }

    public void notifyPush(PushMessageSource message, NotifyType notifyType) {
        String title = message.title;
        String msg = message.msg;
        String id = message.id;

        // Without an id, the notify type's hash is used, so id-less pushes of one type replace
        // each other.
        int notifyId = id != null ? id.hashCode() : notifyType.hashCode();
        Application app = App.INSTANCE.getApplication();
        cancelOnce(app);

        Bitmap largeLogo = BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_launcher);
        NotificationManagerCompat nm = NotificationManagerCompat.from(app);
        // Removes any earlier notification with the same id before the new one is posted.
        nm.cancel(notifyId);
        Intent intent;
        // Offline notices open the notice list; other types use the intent built by the router
        // from NotificationController.
        if (notifyType.offlineNotify) {
            intent = new Intent(app, NoticeListActivity.class);
        } else {
            intent = NotificationController.INSTANCE.getRouter().createIntent();
        }
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_type", notifyType);
        // notifyId doubles as the request code, so each push id keeps its own extras under
        // FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(app, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Unlike chat notifications, these set no explicit time and no sound, and they always use
        // the launcher icon as the large image.
        Notification notification = new NotificationCompat.Builder(app, "cn.com.syrorix.edu.channel")
                .setChannelId("cn.com.syrorix.edu.channel")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)
                .setLargeIcon(largeLogo)
                .setSound(null)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_logo_gray)
                .setTicker(msg)
                .build();
        nm.notify(notifyId, notification);
    }
}
