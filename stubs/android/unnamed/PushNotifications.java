/*
 * Stand-in for the notification part of the push delivery service's client (see PushManager):
 * the listener the app implements.
 */
package unnamed;

/**
 * Notification pushes: a title and content meant to be shown to the user.
 */
public final class PushNotifications {
    private PushNotifications() {
    }

    public interface Listener {
        /** A push arrived with its title, id, content and custom payload. */
        void onReceivePush(String title, String messageId, String content, PushMessages.Payload payload);
    }
}
