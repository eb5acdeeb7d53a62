/*
 * ObjectBox entity holding a visitor's user id and photo URL, which GuardianProfileCursor reads
 * through the two getters.
 */
package cn.com.syrorix.edu.repository2.entity;

import io.objectbox.annotation.Entity;

@Entity
public class GuardianProfile {
    public long _id;
    public String visitorId;   //访客userId
    public String photoUrl;    //访客头像url

    public String getPhotoUrl() {
        return photoUrl;
    }
    public String getVisitorId() {
        return visitorId;
    }
}
