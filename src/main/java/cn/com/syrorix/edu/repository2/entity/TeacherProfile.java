/*
 * Stores a teacher's type and photo URL as an ObjectBox entity keyed by the store id _id.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

@Entity
public class TeacherProfile {
    public long _id;
    public String type;
    public String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getType() {
        return type;
    }
}
