/*
 * Paired with LTMessage.chatId, it says whether that id names a user or a discussion.
 */
package com.syrorix.im.chat;

/**
 * The kind of a conversation: with one user, or in a discussion (group).
 */
public enum LTChatType {
    USER,
    DISCUSS
}
