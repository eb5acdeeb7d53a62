/*
 * Holds the signed-in user's own account data as an ObjectBox entity: ids, passwords, WeChat open
 * id, agreement version, ID and car numbers, and permissions flattened into one string. updateFrom
 * merges a MyProfileDto and reports whether anything changed, but it does not save.
 * getPermissionList splits the stored string back into entries. The linked UserProfile is
 * transient, so it is not stored and must be set again with setUserProfile after loading.
 */
package cn.com.syrorix.edu.repository2.entity;

import android.text.TextUtils;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MyProfileDto;

@Entity
public class MyProfile {
    public long _id;
    public String userId;
    public String pmPassword;
    public String accountPassword;
    public String permissions;
    public String weChatOpenId;
    // 用户同意的协议版本
    public String agreementVersion;
    public String chinaId;     //身份证号
    public String carNo;       //车牌号
    public transient UserProfile userProfile;

    public String getAccountPassword() {
        return accountPassword;
    }

    public String getAgreementVersion() {
        return agreementVersion;
    }

    public String getCarNo(){
        return carNo;
    }

    public String getChinaId(){
        return chinaId;
    }

    /**
     * Splits on commas, so "o1:read,o2:write" gives ["o1:read", "o2:write"]. The list from
     * Arrays.asList is fixed-size and cannot be added to; a null string gives an empty list that
     * can be modified.
     */
    public List<String> getPermissionList() {
        if (permissions != null) {
            return Arrays.asList(permissions.split(","));
        }
        return new ArrayList<>();
    }

    public String getPermissions() {
        return permissions;
    }

    public String getPmPassword() {
        return pmPassword;
    }

    public String getUserId() {
        return userId;
    }

    // 提供默认
    public UserProfile getUserProfile() {
        UserProfile profile = userProfile;
        if (null == profile) {
            profile = new UserProfile();
        }
        return profile;
    }

    public String getWeChatOpenId() {
        return weChatOpenId;
    }

    // 权限保存为 "organizationId:name" 以逗号分隔；有变化时返回 true
    public boolean updateFrom(MyProfileDto dto) {
        boolean update = false;
        if (!TextUtils.equals(userId, dto.id)) {
            userId = dto.id;
            update = true;
        }
        if (!TextUtils.equals(pmPassword, dto.pmPassword)) {
            pmPassword = dto.pmPassword;
            update = true;
        }
        if (!TextUtils.equals(accountPassword, dto.password)) {
            accountPassword = dto.password;
            update = true;
        }
        if (!TextUtils.equals(weChatOpenId,dto.openId)){
            weChatOpenId = dto.openId;
            update = true;
        }
        String newPermissions = null;
        // Two entries (o1, read) and (o2, write) give "o1:read,o2:write". A null or empty list
        // gives null, which clears the stored permissions. The first organizationId must be
        // non-null because StringBuilder(String) throws on null.
        if (null != dto.permissions) {
            int i, size = dto.permissions.size();
            if (size > 0) {
                MyProfileDto.PermissionInfo info = dto.permissions.get(0);
                StringBuilder permission = new StringBuilder(info.organizationId);
                permission.append(':').append(info.name);
                for (i = 1; i < size; i++) {
                    info = dto.permissions.get(i);
                    permission.append(',').append(info.organizationId).append(':').append(info.name);
                }
                newPermissions = permission.toString();
            }
        }
        if (!TextUtils.equals(permissions, newPermissions)) {
            permissions = newPermissions;
            update = true;
        }
        return update;
    }

    public void setAgreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
