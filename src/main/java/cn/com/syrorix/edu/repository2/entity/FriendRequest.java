/*
 * A plain stored record of one friend request, with public fields and no behaviour of its own.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

/**
 * A friend request, stored on the device and sent as the body of the friend endpoints. userId is
 * the other user; iSent tells whether this user sent it.
 */
@Entity
public class FriendRequest {
    public long _id;
    public String userId;
    public String message;
    public int type;
    public boolean iSent;
    public long time;
    public boolean hasRead;

    /**
     * The store uses this no-argument constructor to create objects when it reads them.
     */
    public FriendRequest() {
    }

    /**
     * Only userId and message are set here. The other fields keep their defaults: type 0, iSent
     * false, time 0 and hasRead false.
     */
    public FriendRequest(String userId, String message) {
        this.userId = userId;
        this.message = message;
    }
}
