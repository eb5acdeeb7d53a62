/*
 * Stand-in for the transparent-message part of the push delivery service's client (see
 * PushManager): the listener the app implements and the payload type a push carries.
 */
package unnamed;

/**
 * Transparent messages: data the push service hands to the app without showing anything.
 */
public final class PushMessages {
    private PushMessages() {
    }

    public interface Listener {
        /** A message of the given code about the data messageId arrived. */
        void onMessageArrived(String code, String messageId);
    }

    /** The custom fields of a push, as the service hands them over. */
    public static class Payload {
        /** The kind of notice the push is (a NotifyType code), or null for a plain push. */
        public String type;
    }
}
