/*
 * Holds one like as kept in ClassCircleInfo.likes: the like's id plus the user's id and avatar,
 * each read back as an empty string when unset, with setters that return this for chaining.
 */
package com.syrorix.parent.core.model.circle;

import java.io.Serializable;

public class LikeInfo implements Serializable {

    public static final long serialVersionUID = -2698119001931264691L;

    public String avatar, id, userId;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public LikeInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public LikeInfo setId(String id) {
        this.id = id;
        return this;
    }

    public LikeInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
