/*
 * One entry of LTMessage.receiptUsers; read stays false until it is set, including when Gson finds
 * no such field.
 */
package com.syrorix.im.entity;

/**
 * One receiver of a message that asks for a read receipt, and whether the receiver has read it
 * (as the IM server reports it to the sender).
 */
public class LTReceiptUser {
    public String userId;
    public boolean read;

    public String getUserId() {
        return userId;
    }

    public boolean isRead() {
        return read;
    }
}
