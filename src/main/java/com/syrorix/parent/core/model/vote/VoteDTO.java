/*
 * Serializable input shape for creating a vote: type, creator, title, text, deadline, photo and
 * option strings, anonymity and target group ids. String getters turn null into "", while the Date
 * and list getters hand back the stored reference, so callers must handle a null deadline, and any
 * change made to a returned list changes this object.
 */
package com.syrorix.parent.core.model.vote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VoteDTO implements Serializable {

    public static final long serialVersionUID = -4366329411192933042L;

    /**
     * Starts as "S", the same default VoteInfo carries; after setType(null), getType still reads
     * back "".
     */
    public String type = "S";
    public String createBy;
    public String title;
    public String content;
    public Date deadline;
    /**
     * Lists start empty rather than null, but their setters store whatever they are given,
     * including null.
     */
    public List<String> photos = new ArrayList<>();
    public List<String> options = new ArrayList<>();
    public boolean anonymous = false;
    public List<String> groups = new ArrayList<>();

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getDeadline() {
        return deadline;
    }

    public List<String> getGroups() {
        return groups;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * Setters return this so a request can be filled in one chained expression.
     */
    public VoteDTO setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    public VoteDTO setContent(String content) {
        this.content = content;
        return this;
    }

    public VoteDTO setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public VoteDTO setDeadline(Date deadline) {
        this.deadline = deadline;
        return this;
    }

    public VoteDTO setGroups(List<String> groups) {
        this.groups = groups;
        return this;
    }

    public VoteDTO setOptions(List<String> options) {
        this.options = options;
        return this;
    }

    public VoteDTO setPhotos(List<String> photos) {
        this.photos = photos;
        return this;
    }

    public VoteDTO setTitle(String title) {
        this.title = title;
        return this;
    }

    public VoteDTO setType(String type) {
        this.type = type;
        return this;
    }
}
