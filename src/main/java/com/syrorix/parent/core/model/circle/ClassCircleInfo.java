/*
 * Holds one class-circle post as a serializable value object, plus three nested value types
 * describing the classes it touches. A post carries the poster's identity strings, its text,
 * location strings, creation time, and lists of photo strings, LikeInfo and CommentInfo entries
 * and ClassVO objects; each ClassVO in turn holds SubjectVO and StudentVO lists. Every String
 * getter turns null into an empty string, while list and Date getters return the stored reference
 * unchanged. Setters return this so calls can be chained, and since all fields are public, code
 * may also write them directly with the same effect.
 */
package com.syrorix.parent.core.model.circle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassCircleInfo implements Serializable {

    /**
     * Java serialization compares this value with the one recorded in a stream, so changing it
     * makes earlier serialized posts fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -1786184143112128498L;

    public static final String GUARDIAN = "guardian";

    public static final String TEACHER = "teacher";

    public String id;

    public String userId;

    public String userName;

    public String role;

    public String shareWithType;

    public String content;

    public String address;

    public String lat;

    public String lon;

    public String avatar;

    public String classId;

    public Date createTime;

    /**
     * Lists start empty rather than null, but the setters accept any reference, including null, so
     * a getter can still return null after a setter is given null.
     */
    public ArrayList<String> photos = new ArrayList<>();

    public ArrayList<LikeInfo> likes = new ArrayList<>();

    public ArrayList<CommentInfo> comments = new ArrayList<>();

    /**
     * Declared only as List, so any list a setter stores must itself be Serializable, or writing
     * this object fails with NotSerializableException.
     */
    public List<ClassVO> crossedClasses = new ArrayList<>();

    public List<ClassVO> sharedWithClasses = new ArrayList<>();

    /**
     * The hash comes from getId(), so a null id hashes like an empty one; changing the id while
     * the post sits in a HashSet or as a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Posts are equal when their ids match after null becomes empty, so any two posts with no id
     * compare equal; no other field is compared, which keeps this consistent with hashCode.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ClassCircleInfo)) {
            return false;
        }
        ClassCircleInfo info = (ClassCircleInfo) object;
        return this.getId().equals(info.getId());
    }

    /**
     * Each String getter here follows this pattern, so callers can call methods such as isEmpty on
     * the result without a null check.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getClassId() {
        return classId == null ? "" : classId;
    }

    /**
     * Returns the stored list itself, so adding or removing comments through it changes this post.
     */
    public ArrayList<CommentInfo> getComments() {
        return comments;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * Not defaulted: returns null when no time was set, and the returned Date is the same mutable
     * object held here.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public List<ClassVO> getCrossedClasses() {
        return crossedClasses;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getLat() {
        return lat == null ? "" : lat;
    }

    public ArrayList<LikeInfo> getLikes() {
        return likes;
    }

    public String getLon() {
        return lon == null ? "" : lon;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getRole() {
        return role == null ? "" : role;
    }

    public String getShareWithType() {
        return shareWithType == null ? "" : shareWithType;
    }

    public List<ClassVO> getSharedWithClasses() {
        return sharedWithClasses;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    /**
     * Each setter stores its argument as given, with no copy or null check, and returns this so
     * several calls can be chained.
     */
    public ClassCircleInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public ClassCircleInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public ClassCircleInfo setClassId(String classId) {
        this.classId = classId;
        return this;
    }

    public ClassCircleInfo setComments(ArrayList<CommentInfo> comments) {
        this.comments = comments;
        return this;
    }

    public ClassCircleInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassCircleInfo setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public ClassCircleInfo setCrossedClasses(List<ClassVO> crossedClasses) {
        this.crossedClasses = crossedClasses;
        return this;
    }

    public ClassCircleInfo setId(String id) {
        this.id = id;
        return this;
    }

    public ClassCircleInfo setLat(String lat) {
        this.lat = lat;
        return this;
    }

    public ClassCircleInfo setLikes(ArrayList<LikeInfo> likes) {
        this.likes = likes;
        return this;
    }

    public ClassCircleInfo setLon(String lon) {
        this.lon = lon;
        return this;
    }

    public ClassCircleInfo setPhotos(ArrayList<String> photos) {
        this.photos = photos;
        return this;
    }

    public ClassCircleInfo setRole(String role) {
        this.role = role;
        return this;
    }

    public ClassCircleInfo setShareWithType(String shareWithType) {
        this.shareWithType = shareWithType;
        return this;
    }

    public ClassCircleInfo setSharedWithClasses(List<ClassVO> sharedWithClasses) {
        this.sharedWithClasses = sharedWithClasses;
        return this;
    }

    public ClassCircleInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ClassCircleInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * Must be Serializable because the outer class keeps lists of it, and Java serialization
     * writes those elements along with the post.
     */
    public static class ClassVO implements Serializable {

        public static final long serialVersionUID = -7298814953007656564L;

        public String id, grade, name;

        /**
         * Start empty, but setSubjects and setStudents replace the reference, so a null passed in
         * comes back from the getter unchanged.
         */
        public List<SubjectVO> subjects = new ArrayList<>();

        public List<StudentVO> students = new ArrayList<>();

        public String getGrade() {
            return grade == null ? "" : grade;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public List<StudentVO> getStudents() {
            return students;
        }

        public List<SubjectVO> getSubjects() {
            return subjects;
        }

        public ClassVO setGrade(String grade) {
            this.grade = grade;
            return this;
        }

        public ClassVO setId(String id) {
            this.id = id;
            return this;
        }

        public ClassVO setName(String name) {
            this.name = name;
            return this;
        }

        public ClassVO setStudents(List<StudentVO> students) {
            this.students = students;
            return this;
        }

        public ClassVO setSubjects(List<SubjectVO> subjects) {
            this.subjects = subjects;
            return this;
        }
    }

    public static class SubjectVO implements Serializable {

        public static final long serialVersionUID = 714364129567623624L;

        public String name;

        /**
         * Defaults to false; the field and its getter share the name isHeadTeacher, which Java
         * allows because fields and methods are looked up separately.
         */
        public boolean isHeadTeacher;

        public String getName() {
            return name == null ? "" : name;
        }

        public boolean isHeadTeacher() {
            return isHeadTeacher;
        }

        /**
         * The parameter name differs from the field, so the plain assignment needs no this
         * qualifier.
         */
        public SubjectVO setHeadTeacher(boolean headTeacher) {
            isHeadTeacher = headTeacher;
            return this;
        }

        public SubjectVO setName(String name) {
            this.name = name;
            return this;
        }
    }

    public static class StudentVO implements Serializable {

        public static final long serialVersionUID = -5464257217362066410L;

        public String name, relationship;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getRelationship() {
            return relationship == null ? "" : relationship;
        }

        public StudentVO setName(String name) {
            this.name = name;
            return this;
        }

        public StudentVO setRelationship(String relationship) {
            this.relationship = relationship;
            return this;
        }
    }
}
