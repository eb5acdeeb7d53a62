/*
 * Updates stored push notices in the app's ObjectBox store; screens follow the box rather than
 * this class.
 */
package unnamed;

import cn.com.syrorix.edu.repository2.entity.PushMessage;

/**
 * The system notices received by push, kept as PushMessage in ObjectBox.
 */
public class MessageRepository {

    public MessageRepository() {
    }

    /**
     * Marks the notice read and stores that; the unread count and list follow from the box.
     */
    public void markRead(PushMessage message) {
        // An already-read notice is left alone, so no box write and no observer update happen for
        // it.
        if (!message.isRead()) {
            message.setRead(true);
            App.INSTANCE.getBoxStore().boxFor(PushMessage.class).put(message);
        }
    }
}
