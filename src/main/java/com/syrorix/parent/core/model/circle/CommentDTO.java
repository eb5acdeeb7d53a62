/*
 * Holds the strings for a comment on a class moment: the commenter's id, the moment's id, an
 * optional reply target and the text. Getters map null to an empty string, so an absent replyTo
 * reads as empty; setters return this for chaining.
 */
package com.syrorix.parent.core.model.circle;

import java.io.Serializable;

public class CommentDTO implements Serializable {

    public static final long serialVersionUID = 1654451197292583610L;

    /**
     * No comment id or display names here; CommentInfo adds those.
     */
    public String userId, classMomentId, replyTo, content;

    public String getClassMomentId() {
        return classMomentId == null ? "" : classMomentId;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getReplyTo() {
        return replyTo == null ? "" : replyTo;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public CommentDTO setClassMomentId(String classMomentId) {
        this.classMomentId = classMomentId;
        return this;
    }

    public CommentDTO setContent(String content) {
        this.content = content;
        return this;
    }

    public CommentDTO setReplyTo(String replyTo) {
        this.replyTo = replyTo;
        return this;
    }

    public CommentDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
