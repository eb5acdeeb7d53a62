/*
 * Serializable view of one stored vote: author identity, title, text, photos, creation time and
 * deadline, its options with their own tallies, plus totals and per-viewer flags. It repeats
 * VoteDTO's creation fields and adds values that exist only once the vote is stored, such as id,
 * createTime, votedCount, hasVoted and effective. String getters return "" on null, every other
 * getter returns the field as is, and setters return this for chaining.
 */
package com.syrorix.parent.core.model.vote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class VoteInfo implements Serializable {
    public static final long serialVersionUID = 5566667242404594524L;

    public String id;
    public String userId;
    public String userName;
    public String title;
    public Date createTime;
    public String avatar;
    public Date deadline;
    public String content;
    public ArrayList<String> photos = new ArrayList<>();
    /**
     * Each option carries its own votedCount; nothing in this class keeps the sum of those in step
     * with the vote-level votedCount.
     */
    public ArrayList<VoteOptionInfo> options = new ArrayList<>();
    public String type = "S";//S-单选
    /**
     * Primitive int, so an unset count reads 0 rather than null.
     */
    public int votedCount;//投票总人数
    /**
     * Boxed Boolean, unlike anonymous, so this field and effective can hold null meaning not set;
     * assigning their getters' result to a boolean unboxes it and throws NullPointerException when
     * null.
     */
    public Boolean hasVoted;//是否已经投票
    public Boolean effective;//是否有效
    public boolean anonymous = false;//是否匿名
    public ArrayList<String> groups = new ArrayList<>();

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Dates are returned without a null check or copy, so a caller that changes the returned Date
     * changes this object.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public Date getDeadline() {
        return deadline;
    }

    public Boolean getEffective() {
        return effective;
    }

    public ArrayList<String> getGroups() {
        return groups;
    }

    public Boolean getHasVoted() {
        return hasVoted;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Returns the live list, so adding or removing options through it alters this vote directly.
     */
    public ArrayList<VoteOptionInfo> getOptions() {
        return options;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public int getVotedCount() {
        return votedCount;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public VoteInfo setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    public VoteInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public VoteInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public VoteInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public VoteInfo setDeadline(Date deadline) {
        this.deadline = deadline;
        return this;
    }

    public VoteInfo setEffective(Boolean effective) {
        this.effective = effective;
        return this;
    }

    public VoteInfo setGroups(ArrayList<String> groups) {
        this.groups = groups;
        return this;
    }

    public VoteInfo setHasVoted(Boolean hasVoted) {
        this.hasVoted = hasVoted;
        return this;
    }

    public VoteInfo setId(String id) {
        this.id = id;
        return this;
    }

    public VoteInfo setOptions(ArrayList<VoteOptionInfo> options) {
        this.options = options;
        return this;
    }

    public VoteInfo setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public VoteInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public VoteInfo setType(String type) {
        this.type = type;
        return this;
    }

    public VoteInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public VoteInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public VoteInfo setVotedCount(int votedCount) {
        this.votedCount = votedCount;
        return this;
    }
}
