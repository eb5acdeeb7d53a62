package com.syrorix.im.entity;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMType;

/**
 * One chat message: the conversation it belongs to (chat id and type), its sender, time, kind and
 * content, and the extra of a task message.
 */
public class LTMessage {
    public String chatId;
    public LTChatType chatType;
    public String senderId;
    public String senderName;
    public long time;
    public LTMType type;
    public String content;
    public LTMExtra extra;

    public String getChatId() {
        return chatId;
    }

    public LTChatType getChatType() {
        return chatType;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getTime() {
        return time;
    }

    public LTMType getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public LTMExtra getExtra() {
        return extra;
    }
}
