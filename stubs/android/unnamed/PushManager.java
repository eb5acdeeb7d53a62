/*
 * Stand-in for the client of the push delivery service, which is not rebuilt: no push service runs
 * here. It keeps the app's listeners (PushReceiver registers itself), and whatever stands in for
 * the service (a test, a debugging hook) hands each push to deliverPush or deliverMessage, which
 * call the listeners as the service's client would.
 */
package unnamed;

/**
 * The push client: one listener for notification pushes and one for transparent messages; a later
 * registration replaces the earlier one.
 */
public final class PushManager {
    private static PushNotifications.Listener pushListener;
    private static PushMessages.Listener messageListener;

    private PushManager() {
    }

    public static synchronized void registerPushListener(PushNotifications.Listener listener) {
        pushListener = listener;
    }

    public static synchronized void registerMessageListener(PushMessages.Listener listener) {
        messageListener = listener;
    }

    /** A notification push arrived: its title, id, content and custom payload. */
    public static void deliverPush(String title, String messageId, String content, PushMessages.Payload payload) {
        PushNotifications.Listener listener;
        synchronized (PushManager.class) {
            listener = pushListener;
        }
        if (listener != null) {
            listener.onReceivePush(title, messageId, content, payload);
        }
    }

    /** A transparent message arrived: its code and the id of the data it is about. */
    public static void deliverMessage(String code, String messageId) {
        PushMessages.Listener listener;
        synchronized (PushManager.class) {
            listener = messageListener;
        }
        if (listener != null) {
            listener.onMessageArrived(code, messageId);
        }
    }
}
