package unnamed;

import androidx.core.app.NotificationManagerCompat;

import cn.com.syrorix.edu.repository2.entity.PushMessage;

/**
 * The notifications of system notices (push messages). Each one is shown under the hash of its
 * message id, or of its type when it has none, as NotificationHelper.notifyPush posts it.
 */
public enum NoticeNotificationHelper {
    I;

    /** Removes the notification of every stored push message. */
    public void cancelAll() {
        NotificationManagerCompat nm = NotificationManagerCompat.from(App.INSTANCE.getApplication());
        for (PushMessage message : App.INSTANCE.getBoxStore().boxFor(PushMessage.class).getAll()) {
            // A message with an id is cancelled by the hash of its id, otherwise by the hash of
            // its type. A message with neither is skipped.
            if (message.getId() != null) {
                nm.cancel(message.getId().hashCode());
            } else if (message.getType() != null) {
                nm.cancel(message.getType().hashCode());
            }
        }
    }
}
