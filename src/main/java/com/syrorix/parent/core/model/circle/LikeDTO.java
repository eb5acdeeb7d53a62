/*
 * Serializable like record that pairs a class moment id with a user id; its getters turn null into
 * an empty string and its setters return this for chaining.
 */
package com.syrorix.parent.core.model.circle;

import java.io.Serializable;

public class LikeDTO implements Serializable {

    /**
     * A fixed id, so that serialized instances still match while the class stays compatible.
     */
    public static final long serialVersionUID = -8396819170567605430L;

    /**
     * 朋友圈id
     */
    public String classMomentId;

    /**
     * 赞人id
     */
    public String userId;

    public String getClassMomentId() {
        return classMomentId == null ? "" : classMomentId;
    }

    public LikeDTO setClassMomentId(String classMomentId) {
        this.classMomentId = classMomentId;
        return this;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public LikeDTO setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
