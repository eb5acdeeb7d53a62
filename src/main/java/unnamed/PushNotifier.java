/*
 * Builds and posts one notification for each call of show, and returns early when
 * NotificationController reports reminders off. Each call takes a fresh id from the shared
 * counter. That id is both the notification id and the PendingIntent request code, so earlier
 * notifications stay on screen and keep their own tap target. The tap opens the intent from the
 * router that NotificationController holds.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.syrorix.edu.im.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows a plain push (a title and its content) as a notification on the app's channel; a tap
 * opens the app's main screen. Each push gets a notification of its own, unless the reminders are
 * off.
 */
public enum PushNotifier {
    INSTANCE;

    /** Notification ids of plain pushes, counted apart from the chat and notice ids. */
    public final AtomicInteger nextId = new AtomicInteger(0x5000);

    public void show(String title, String content) {
        Application app = App.INSTANCE.getApplication();
        if (!NotificationController.isRemindEnabled(app)) {
            return;
        }
        int id = nextId.incrementAndGet();
        // The request code changes with each id. With FLAG_UPDATE_CURRENT, a repeated code would
        // overwrite the intent held by an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(app, id,
                NotificationController.INSTANCE.getRouter().createIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(app, "cn.com.syrorix.edu.channel")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_logo_gray)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManagerCompat.from(app).notify(id, notification);
    }
}
