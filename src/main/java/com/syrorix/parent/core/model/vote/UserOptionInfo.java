/*
 * Serializable record of one user (id, name, avatar) together with the vote options attached to
 * them, built through chained setters that each return the same instance. Identity is the id
 * alone: equals and hashCode both go through getId, so the object works as a set or map key for
 * the user, and its options list takes no part in equality.
 */
package com.syrorix.parent.core.model.vote;

import java.io.Serializable;
import java.util.ArrayList;

public class UserOptionInfo implements Serializable {

    public static final long serialVersionUID = -6745174043250190099L;

    public String id;
    public String userName;
    public String avatar;
    public ArrayList<VoteOptionInfo> options = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserOptionInfo)) {
            return false;
        }
        UserOptionInfo other = (UserOptionInfo) obj;
        // Comparing getId rather than id means two objects whose ids are both null compare equal,
        // since each reads as "".
        if (this.getId().equals(other.getId())) {
            return true;
        } else {
            return false;
        }
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public ArrayList<VoteOptionInfo> getOptions() {
        return options;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }

    public UserOptionInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserOptionInfo setId(String id) {
        this.id = id;
        return this;
    }

    public UserOptionInfo setOptions(ArrayList<VoteOptionInfo> options) {
        this.options = options;
        return this;
    }

    public UserOptionInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
