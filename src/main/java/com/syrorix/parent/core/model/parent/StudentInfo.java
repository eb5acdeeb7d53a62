/*
 * Holds one student's code, name, sex, photo, an attached File and the list of TakerInfo entries
 * for that student. String getters turn null into an empty string; getAttachment and getTakers
 * return the stored objects as they are.
 */
package com.syrorix.parent.core.model.parent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class StudentInfo implements Serializable {
    public static final long serialVersionUID = 5246725790979168136L;

    public File getAttachment() {
        return attachment;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getPhoto() {
        return photo == null ? "" : photo;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    /**
     * Returns the live list, so adding to it changes this student; it is null only after
     * setTakers(null).
     */
    public List<TakerInfo> getTakers() {
        return takers;
    }

    public File attachment;

    public String code;

    public String id;

    public String name;

    public String photo;

    public String sex;

    /**
     * Starts as an empty list so callers can add takers without a null check.
     */
    public List<TakerInfo> takers = new ArrayList<TakerInfo>();

    public StudentInfo setAttachment(File attachment) {
        this.attachment = attachment;
        return this;
    }

    public StudentInfo setCode(String code) {
        this.code = code;
        return this;
    }

    public StudentInfo setId(String id) {
        this.id = id;
        return this;
    }

    public StudentInfo setName(String name) {
        this.name = name;
        return this;
    }

    public StudentInfo setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public StudentInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    /**
     * Stores the caller's list reference rather than a copy, and does not set each taker's student
     * field, so the back link in TakerInfo has to be set separately.
     */
    public StudentInfo setTakers(List<TakerInfo> takers) {
        this.takers = takers;
        return this;
    }
}
