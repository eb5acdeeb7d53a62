/*
 * Holds one comment as kept in ClassCircleInfo.comments: its id, the author's id and name, the
 * reply target's id and name, and the text. Compared with CommentDTO it adds the comment id and
 * the two display names.
 */
package com.syrorix.parent.core.model.circle;

import java.io.Serializable;

public class CommentInfo implements Serializable {

    public static final long serialVersionUID = 2292730709935483692L;

    /**
     * All six getters return an empty string for a null field; with no equals override, two
     * comments with the same id remain distinct objects, so a list's contains does not detect them
     * as duplicates.
     */
    public String id, userId, replyTo, replyToName, content, userName;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getReplyTo() {
        return replyTo == null ? "" : replyTo;
    }

    public String getReplyToName() {
        return replyToName == null ? "" : replyToName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public CommentInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public CommentInfo setId(String id) {
        this.id = id;
        return this;
    }

    public CommentInfo setReplyTo(String replyTo) {
        this.replyTo = replyTo;
        return this;
    }

    public CommentInfo setReplyToName(String replyToName) {
        this.replyToName = replyToName;
        return this;
    }

    public CommentInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CommentInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
