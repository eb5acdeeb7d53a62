/*
 * Serializable state of one option within a vote: its id and text, a vote count, whether it is
 * selected, and the users tied to it. votedCount and users are separate fields that no code here
 * keeps in step, so users.size() need not equal votedCount.
 */
package com.syrorix.parent.core.model.vote;

import com.syrorix.parent.core.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteOptionInfo implements Serializable {

    public static final long serialVersionUID = -5560800445725919921L;

    public String id;
    public String content;
    public int votedCount;
    /**
     * Primitive boolean, so an option starts unselected until setSelected(true).
     */
    public boolean selected;
    public ArrayList<UserInfo> users = new ArrayList<>();

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Hands back the stored list itself, not a copy.
     */
    public ArrayList<UserInfo> getUsers() {
        return users;
    }

    public int getVotedCount() {
        return votedCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public VoteOptionInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public VoteOptionInfo setId(String id) {
        this.id = id;
        return this;
    }

    public VoteOptionInfo setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public VoteOptionInfo setUsers(ArrayList<UserInfo> users) {
        this.users = users;
        return this;
    }

    public VoteOptionInfo setVotedCount(int votedCount) {
        this.votedCount = votedCount;
        return this;
    }
}
