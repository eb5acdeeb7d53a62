/*
 * Holds a contact's profile as an ObjectBox entity, together with friendship flags, a remark and a
 * version number. Profiles come from findOrCreate or the constructors. updateFrom refreshes them
 * from server models and updateFromRoster from class rosters, and save writes them back, either
 * directly or through the saveImmediately arguments. The display getters decide how much of the
 * name and phone number to show, based on the remark and the two friendship flags.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.repository2.R;

import io.objectbox.annotation.Entity;
import io.objectbox.query.QueryBuilder;

import unnamed.App;
import unnamed.BaseModel;
import unnamed.ClassRoster;
import unnamed.ComparableEntity;
import unnamed.UserProfileProperties;

@Entity
public class UserProfile implements ComparableEntity {
    public long _id;
    public String id;//用户Id
    public String nickName;
    public String realName;
    public String sex;
    public String photoUrl;
    public String captureUrl;
    public String phoneNo;
    public String accountId;
    public String type;
    public boolean myFriend;//我添加的好友
    public boolean othersFriend;//对方添加的好友
    public boolean accountDeleted;//用户注销
    public String remark; //备注
    /**
     * Version copied from BaseModel.version by updateFrom; while it is 0, roster updates are still
     * allowed.
     */
    public long modifiedTime;

    public UserProfile() {
    }

    public UserProfile(String id, String nickName) {
        this.id = id;
        this.nickName = nickName;
    }

    /**
     * Finds the first stored profile whose id equals userId. If there is none, it returns a new,
     * unsaved profile with only id set, so the caller must save it to keep it.
     */
    public static UserProfile findOrCreate(String userId) {
        QueryBuilder<UserProfile> userProfileQueryBuilder = App.INSTANCE.getBoxStore().boxFor(UserProfile.class).query();
        userProfileQueryBuilder.equal(UserProfileProperties.ID, userId);

        UserProfile userProfile = userProfileQueryBuilder.build().findFirst();
        if (userProfile == null) {
            userProfile = new UserProfile();
            userProfile.id = userId;
        }

        return userProfile;
    }


    public boolean updateFromRoster(ClassRoster roster, boolean saveImmediately) {
        // A nonzero version set by updateFrom blocks roster data from overwriting the profile, and
        // false is returned. This method never sets modifiedTime itself, so repeated roster
        // updates keep applying.
        if (modifiedTime != 0) {
            return false;
        }
        this.id = roster.id;
        this.realName = roster.name;
        this.sex = roster.sex;
        setPhotoUrl(roster.avatar);
        this.accountId = roster.username;
        // A null roster type keeps the current type rather than clearing it.
        if (roster.type != null) {
            this.type = roster.type;
        }

        if (saveImmediately) {
            save();
        }
        return true;
    }

    public void setMyFriend(boolean myFriend) {
        this.myFriend = myFriend;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOthersFriend(boolean othersFriend) {
        this.othersFriend = othersFriend;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCaptureUrl() {
        return captureUrl;
    }


    /**
     * A non-empty remark wins; otherwise the real name is returned unmasked, unlike
     * getDisplayName.
     */
    public String getRemarkOrRealName() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        } else {
            return realName;
        }
    }

    public String getSexLabel() {
        // Index 0 is the male label and index 1 the other, so the sex array resource needs at
        // least two entries.
        String[] sexes = App.INSTANCE.getApplication().getResources().getStringArray(R.array.sex);
        return isMale() ? sexes[0] : sexes[1];
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    @Override
    public String getComparableId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Order of choice: a non-empty remark, then the masked real name for someone not marked as my
     * friend, then the full real name.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        } else {
            if (!isMyFriend()) {
                return getMaskedRealName();
            } else {
                return getRealName();
            }
        }
    }

    /**
     * 互为好友时可以看到全部号码
     */
    public String getMaskedPhoneNo() {
        // The full number is shown only when both flags are set. Otherwise a number longer than
        // seven characters keeps its first three characters and everything from the eighth on, so
        // 12345678901 becomes 123****8901; null and shorter numbers are returned as they are.
        if (isMyFriend() && isOthersFriend()) {
            return phoneNo;
        } else {
            return phoneNo != null && phoneNo.length() > 7 ? phoneNo.substring(0, 3) + "****" + phoneNo.substring(7) : phoneNo;
        }
    }

    public String getMaskedRealName() {
        if (!isMyFriend()) {
            // Keeps only the first character, so ABC becomes A**; null and one-character names are
            // returned unchanged.
            return realName != null && realName.length() > 1 ? realName.substring(0, 1) + "**" : realName;
        } else {
            return realName;
        }
    }

    public String getType() {
        return type;
    }

    public boolean isAccountDeleted() {
        return accountDeleted;
    }

    public boolean isMale() {
        // Any value other than the female marker, including null, counts as male.
        return !"女".equals(sex);
    }

    public boolean isMyFriend() {
        return myFriend;
    }

    public boolean isOthersFriend() {
        return othersFriend;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserProfile{" +
                "id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", realName='" + realName + '\'' +
                ", sex='" + sex + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", accountId='" + accountId + '\'' +
                ", myFriend=" + myFriend +
                ", othersFriend=" + othersFriend +
                ", remark='" + remark + '\'' +
                ", modifiedTime=" + modifiedTime +
                '}';
    }

    /**
     * Puts this object into its box; the id written back to _id makes later saves update the same
     * record.
     */
    public void save() {
        App.INSTANCE.getBoxStore().boxFor(UserProfile.class).put(this);
    }

    /**
     * Same as the three-argument form with selfSide false, so the friendship flags are updated
     * too.
     */
    public boolean updateFrom(BaseModel model, boolean saveImmediately) {
        return updateFrom(false, model, saveImmediately);
    }

    /**
     * @param selfSide 是否以自己的身份更新，此时不更新好友关系
     */
    public boolean updateFrom(boolean selfSide, BaseModel model, boolean saveImmediately) {
        // A null model marks the account deleted. true is returned only when the flag was not
        // already set, and nothing is saved even if saveImmediately is true.
        if (model == null) {
            //没有用户数据时视为账号已注销
            if (!this.accountDeleted) {
                this.accountDeleted = true;
                return true;
            }
            return false;
        }

        boolean changed = false;
        //以自己身份更新或数据有变化时才覆盖
        if (selfSide || modifiedTime != model.version || myFriend != model.added || othersFriend == model.deleted) {
            this.id = model.id;
            this.nickName = model.nickName;
            this.realName = model.name;
            this.sex = model.sex;
            setPhotoUrl(model.avatar);
            setCaptureUrl(model.photo);
            this.phoneNo = model.phone;
            this.accountId = model.username;
            if (model.type != null) {
                this.type = model.type;
            }

            if (!selfSide) {
                this.myFriend = model.added;
                this.othersFriend = !model.deleted;
            }
            this.modifiedTime = model.version;
            // remark is copied even when the model's remark is null, which clears a local remark.
            this.remark = model.remark;
            changed = true;

            if (saveImmediately) {
                save();
            }
        }
        return changed;

    }

    public void setAccountDeleted(boolean accountDeleted) {
        this.accountDeleted = accountDeleted;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCaptureUrl(String captureUrl) {
        this.captureUrl = captureUrl;
    }
}
