/*
 * Carries the signed-in account as the user server sends it. MyProfileSpec gets it from
 * getUserInfo and passes it whole to App.setUser, and it has no logic of its own.
 */
package unnamed;

import java.util.List;

/**
 * The signed-in user as the user server returns it: the user fields of BaseModel plus the
 * account's own (passwords, WeChat id, permissions).
 */
public class MyProfileDto extends BaseModel {
    public String password;
    public String pmPassword;
    public String openId;
    /**
     * It has no initializer, so it is null rather than an empty list until something assigns it.
     */
    public List<PermissionInfo> permissions;

    /** A permission the account holds in one organisation. */
    public static class PermissionInfo {
        public String organizationId;
        public String name;
    }

    /** A department (of a school) the account belongs to. */
    public static class Dept {
        public String id;
        public String name;
        public String organizationId;
        public String organizationName;
        public String organizationType;
    }
}
