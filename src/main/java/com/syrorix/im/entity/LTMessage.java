/*
 * Carries a chat message as a Gson-mapped object. The plain fields are read from and written to
 * JSON, while the transient ones (the local id, the receipt list and the send state) exist only on
 * this device and keep their initial values after parsing. The attachment and the extra are nested
 * objects of their own types.
 */
package com.syrorix.im.entity;

import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMExtra;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMType;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat message: the conversation it belongs to (chat id and type), its sender, time, kind and
 * content, and the extra of a task message; for a message asking for read receipts, who has read it.
 */
public class LTMessage {
    /** The id the IM client keeps the message under in this session (0 until it keeps it). */
    public transient long id;
    /** The id the IM server gave the message. */
    @SerializedName("id")
    public String serverId;
    /** The receivers of a receipt message and whether each has read it. */
    public transient List<LTReceiptUser> receiptUsers = new ArrayList<>();
    /**
     * chatType decides whether this id names a user or a discussion.
     */
    public String chatId;
    public LTChatType chatType;
    public String senderId;
    public String senderName;
    public long time;
    public LTMType type;
    public String content;
    /** The title of a task message (e.g. a vote's notice). */
    public String title;
    /** Whether the receivers are asked to confirm reading it. */
    public boolean receipt;
    /**
     * Parsed from a nested JSON object into LTMExtra's type and values fields.
     */
    public LTMExtra extra;
    /** The file of a voice, video, picture or file message. */
    public LTMAttachment attachment;
    /** How far sending a message of the user's has got (a received one is SEND_SUCCESS). */
    public transient LTMState state = LTMState.SEND_SUCCESS;

    /**
     * This long id is transient, so the JSON name "id" belongs only to serverId; getMsgId returns
     * that string.
     */
    public long getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public List<LTReceiptUser> getReceiptUsers() {
        return receiptUsers;
    }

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

    public LTMAttachment getAttachment() {
        return attachment;
    }

    public LTMState getState() {
        return state;
    }

    /** The message's id on the IM server. */
    public String getMsgId() {
        return serverId;
    }
}
