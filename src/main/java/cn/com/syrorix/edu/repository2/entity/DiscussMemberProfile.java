/*
 * Stores one member of a discussion group as an ObjectBox entity that links a discussion id to the
 * member's UserProfile and DiscussProfile through ToOne relations, which the constructor creates.
 * findOrCreate looks up a row by discussion id and by the user id reached through the user
 * relation. updateFrom fills that row from a roster record and can save it. getDisplayNick,
 * getUserProfile and getComparableId read through the user relation, so its target must be set
 * before they are called.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToOne;

import unnamed.ClassRoster;
import unnamed.ComparableEntity;
import unnamed.DiscussExtra;
import unnamed.DiscussMemberProfileInfo;
import unnamed.UserProfileProperties;
import unnamed.App;

@Entity
public class DiscussMemberProfile implements ComparableEntity {
    /**
     * Set by the cursor's attachEntity after each put; it is transient, so it is never stored as a
     * property.
     */
    public transient BoxStore __boxStore;
    public long _id;
    public ToOne<DiscussProfile> discussProfile;
    public String discussId;
    public ToOne<UserProfile> userProfile;
    public String nickInDiscuss;
    public DiscussExtra extra;
    public long modifiedTime;

    public DiscussMemberProfile() {
        discussProfile = new ToOne<>(this, DiscussMemberProfileInfo.discussProfileRelation);
        userProfile = new ToOne<>(this, DiscussMemberProfileInfo.userProfileRelation);
    }

    /**
     * Matches rows with this discussId whose user relation points at a UserProfile with id userId.
     * On a miss it returns an unsaved instance with only discussId set, so the user target must be
     * set, as updateFrom does, before saving or reading the nickname.
     */
    public static DiscussMemberProfile findOrCreate(String discussId, String userId) {
        QueryBuilder<DiscussMemberProfile> builder = App.INSTANCE.getBoxStore().boxFor(DiscussMemberProfile.class).query();
        builder.equal(DiscussMemberProfileInfo.discussIdProperty, discussId);
        builder.link(DiscussMemberProfileInfo.userProfileRelation).equal(UserProfileProperties.ID, userId);
        DiscussMemberProfile profile = builder.build().findFirst();
        if (null == profile) {
            profile = new DiscussMemberProfile();
            profile.discussId = discussId;
        }
        return profile;
    }

    // 没有讨论组内昵称时使用用户名
    public String getDisplayNick() {
        if (!TextUtils.isEmpty(nickInDiscuss)) {
            return nickInDiscuss;
        }
        return userProfile.getTarget().getDisplayName();
    }

    public UserProfile getUserProfile() {
        return userProfile.getTarget();
    }

    public void save() {
        App.INSTANCE.getBoxStore().boxFor(DiscussMemberProfile.class).put(this);
    }

    // 内容没有变化时返回 false
    public boolean updateFrom(ClassRoster dto, boolean doSave) {
        UserProfile userProfile = UserProfile.findOrCreate(dto.id);
        long version = dto.version;
        userProfile.updateFromRoster(dto, true);
        GsonDiscussEntityConverter converter = new GsonDiscussEntityConverter();
        DiscussExtra dto2 = new DiscussExtra();
        dto2.a = dto.subjects;
        dto2.b = dto.students;
        // Both extras go through the same Gson converter, so equality here means equal JSON text.
        // A null stored extra always forces the update.
        if (modifiedTime == version && extra != null && TextUtils.equals(converter.convertToDatabaseValue(dto2), converter.convertToDatabaseValue(extra))) {
            return false;
        }
        nickInDiscuss = dto.nickName;
        modifiedTime = version;
        this.userProfile.setTarget(userProfile);
        extra = dto2;
        if (doSave) {
            save();
        }
        return true;
    }

    @Override
    public String getComparableId() {
        return userProfile.getTarget().getId();
    }

    @NonNull
    @Override
    public String toString() {
        return "DiscussMemberProfile{" +
                "discussId='" + discussId + '\'' +
                ", nickInDiscuss='" + nickInDiscuss + '\'' +
                ", modifiedTime=" + modifiedTime +
                '}';
    }
}
