/*
 * Holds one class record: its school, grade, head teacher, invitation code, creator and list of
 * subjects, kept in public fields with setters that can be chained. Every String getter turns a
 * null field into an empty string. The Date and List getters return the stored reference, which
 * may be null. Equality and hashing use only the id, so records are matched by id alone in sets
 * and maps.
 */
package com.syrorix.parent.core.model.classm;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class ClassInfo implements Serializable {
    /**
     * Fixed serialization version; changing it makes ClassInfo objects serialized earlier fail to
     * deserialize.
     */
    public static final long serialVersionUID = -1869134730887927578L;

    public String createBy;
    /**
     * May stay null; getCreateTime returns it unchanged rather than a default.
     */
    public Date createTime;
    public String grade;
    public String headTeacherId;
    public String headTeacherName;

    public String getCreateBy() {
        return createBy == null ? "" : createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getGrade() {
        return grade == null ? "" : grade;
    }

    public String getHeadTeacherId() {
        return headTeacherId == null ? "" : headTeacherId;
    }

    public String getHeadTeacherName() {
        return headTeacherName == null ? "" : headTeacherName;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getInvitationCode() {
        return invitationCode == null ? "" : invitationCode;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public String getSchoolName() {
        return schoolName == null ? "" : schoolName;
    }

    /**
     * Returns the stored list itself, or null if setSubjects was never called, since the field has
     * no initial list; changes made to the returned list change this object.
     */
    public List<SubjectInfo> getSubjects() {
        return subjects;
    }

    public String id;
    public String invitationCode;
    public String name;
    public String schoolId;
    public String schoolName;
    public List<SubjectInfo> subjects;

    /**
     * Each setter stores its argument as given, null included, and returns this so calls can be
     * chained, as in new ClassInfo().setId(id).setName(name).
     */
    public ClassInfo setCreateBy(String createBy) {
        this.createBy = createBy;
        return this;
    }

    public ClassInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ClassInfo setGrade(String grade) {
        this.grade = grade;
        return this;
    }

    public ClassInfo setHeadTeacherId(String headTeacherId) {
        this.headTeacherId = headTeacherId;
        return this;
    }

    public ClassInfo setHeadTeacherName(String headTeacherName) {
        this.headTeacherName = headTeacherName;
        return this;
    }

    public ClassInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ClassInfo setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
        return this;
    }

    public ClassInfo setName(String name) {
        this.name = name;
        return this;
    }

    public ClassInfo setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public ClassInfo setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        return this;
    }

    public ClassInfo setSubjects(List<SubjectInfo> subjects) {
        this.subjects = subjects;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClassInfo)) return false;
        ClassInfo classInfo = (ClassInfo) o;
        // Compares ids through getId, so a null id and an empty id count as equal, and two classes
        // with the same id but different names are equal.
        return getId().equals(classInfo.getId());
    }

    @Override
    public int hashCode() {
        // Hashes the same normalized id that equals compares, so equal objects get equal hashes;
        // changing id after adding the object to a HashSet or HashMap stops it from being found
        // there.
        return getId().hashCode();
    }
}
