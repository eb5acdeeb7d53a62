/*
 * Kept in the transient LTMAttachment.transferState, which starts as NONE.
 */
package com.syrorix.im.chat;

/** Where the file of an attachment stands: not moved yet, started, moving, done or failed. */
public enum LTMTransferState {
    NONE,
    START,
    PROGRESS,
    SUCCESS,
    FAIL
}
