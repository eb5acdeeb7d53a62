/*
 * Serializable user record. Only the avatar getter replaces null with an empty string; the id,
 * name and py getters return the field unchanged. setAvatar is the only setter that returns this
 * for chaining.
 */
package com.syrorix.parent.core.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public static final long serialVersionUID = 5975519134121976797L;

    public String id;
    public String avatar;
    public String name;
    public String py;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public UserInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getId() {

        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }


}
