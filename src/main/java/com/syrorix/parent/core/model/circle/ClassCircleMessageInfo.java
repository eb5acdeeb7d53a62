/*
 * Holds one class-circle message as a serializable value object: a type string, a deletion flag,
 * the sender's name and avatar, comment text, a creation time, photo strings, and the id, text and
 * author id of the class moment it refers to. String getters map null to an empty string, the
 * photo list and Date come back as the stored references, and each setter returns this for
 * chaining.
 */
package com.syrorix.parent.core.model.circle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ClassCircleMessageInfo implements Serializable {

    /**
     * Changing this value makes streams written with the old value fail to deserialize.
     */
    public static final long serialVersionUID = 4271163704105590155L;

    /**
     * Defaults to false; read through isDelete() and written through setDelete(boolean), whose
     * names differ from the field's.
     */
    public boolean isDelete;

    public String type, avatar, classMomentId, classMomentContent, classMomentUserId, commentContent,
            userName, id;

    public Date createTime;

    public ArrayList<String> photos = new ArrayList<>();

    /**
     * Identity is the id alone, with null read as an empty string, so all messages without an id
     * are equal to each other; keep the id fixed while the object is in a hash-based collection.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ClassCircleMessageInfo)) {
            return false;
        }
        ClassCircleMessageInfo info = (ClassCircleMessageInfo) object;
        return this.getId().equals(info.getId());
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getClassMomentContent() {
        return classMomentContent == null ? "" : classMomentContent;
    }

    public String getClassMomentId() {
        return classMomentId == null ? "" : classMomentId;
    }

    public String getClassMomentUserId() {
        return classMomentUserId == null ? "" : classMomentUserId;
    }

    public String getCommentContent() {
        return commentContent == null ? "" : commentContent;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public ClassCircleMessageInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ClassCircleMessageInfo setClassMomentContent(String classMomentContent) {
        this.classMomentContent = classMomentContent;
        return this;
    }

    public ClassCircleMessageInfo setClassMomentId(String classMomentId) {
        this.classMomentId = classMomentId;
        return this;
    }

    public ClassCircleMessageInfo setClassMomentUserId(String classMomentUserId) {
        this.classMomentUserId = classMomentUserId;
        return this;
    }

    public ClassCircleMessageInfo setCommentContent(String commentContent) {
        this.commentContent = commentContent;
        return this;
    }

    public ClassCircleMessageInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ClassCircleMessageInfo setDelete(boolean delete) {
        isDelete = delete;
        return this;
    }

    public ClassCircleMessageInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Stores the given list as is, so a null argument makes getPhotos() return null.
     */
    public ClassCircleMessageInfo setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public ClassCircleMessageInfo setType(String type) {
        this.type = type;
        return this;
    }

    public ClassCircleMessageInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
