/*
 * Groups the MessageListener callbacks and the MessageSource enum that tells them where loaded
 * messages came from; the class keeps no state and can't be instantiated.
 */
package unnamed;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;

import java.util.List;

/**
 * What the IM client tells the screens about the messages of the conversations it holds
 * (BadgeCounter.addMessageListener).
 */
public final class ConversationKeys {
    private ConversationKeys() {
    }

    /** Where loaded messages came from. */
    public enum MessageSource {
        LOCAL, SERVER
    }

    public interface MessageListener {
        /**
         * messageSource tells whether messageList was read from the device or fetched from the
         * server; the chat type, peer and discuss ids come along with the list.
         */
        void onMessagesLoaded(MessageSource messageSource, LTChatType chatType, String peerId, String discussId, List<LTMessage> messageList);

        void onConversationCleared(String peerId, LTChatType chatType);

        void onMessageRecalled(LTMessage message);

        void onMessageUpdated(LTMessage message);

        void onMessageDeleted(LTMessage message);

        /** The receivers who have read the message changed (message.getReceiptUsers()). */
        void onReceiptChanged(LTMessage message);
    }
}
