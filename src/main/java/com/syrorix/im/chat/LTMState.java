/*
 * Kept in the transient LTMessage.state, which starts as SEND_SUCCESS.
 */
package com.syrorix.im.chat;

/** How far a message of the user's has got: being sent, sent (the server has it) or failed. */
public enum LTMState {
    SENDING,
    SEND_SUCCESS,
    SEND_FAILED
}
