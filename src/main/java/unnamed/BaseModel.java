/*
 * Holds the plain fields Gson fills from the IM server's user JSON.
 */
package unnamed;

/**
 * A user as the IM server sends it: an account, a friend or a search hit. UserProfile stores it.
 */
public class BaseModel {
    public String id;
    /**
     * The account name, kept as UserProfile.accountId.
     */
    public String username;
    public String name;
    public String nickName;
    public String sex;
    public String avatar;
    /**
     * The captured photo, kept as UserProfile.captureUrl.
     */
    public String photo;
    public String phone;
    public String remark;
    public String type;
    /**
     * A primitive, so a user without a version arrives as 0.
     */
    public long version;
    /**
     * True when this user added the other one as a friend.
     */
    public boolean added;
    /**
     * True when the other user has deleted this one.
     */
    public boolean deleted;
}
