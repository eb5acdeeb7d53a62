/*
 * Kept in LTMessage.type; a TASK message keeps its details in LTMessage.extra.
 */
package com.syrorix.im.chat;

/**
 * The kind of content a chat message carries.
 */
public enum LTMType {
    TEXT,
    PICTURE,
    VOICE,
    VIDEO,
    FILE,
    LOCATION,
    TASK
}
