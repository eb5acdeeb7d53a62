/*
 * Holds the fields of one user update as public strings; each constructor sets the id plus one
 * form's fields.
 */
package unnamed;

/**
 * Body of a user update (PUT user-server/users). Only the fields that are set are sent, so one
 * request can change a single field: the profile form (name, nick name, sex, avatar) or the
 * account form (username, password).
 */
public class ProfileUpdateRequest {
    public String id;
    public String name;
    public String nickName;
    public String sex;
    public String avatar;
    public String username;
    public String password;

    public ProfileUpdateRequest(String id, String name, String nickName, String sex, String avatar) {
        this.id = id;
        this.name = name;
        this.nickName = nickName;
        this.sex = sex;
        this.avatar = avatar;
    }

    /**
     * name, nickName, sex and avatar stay null here, and username and password stay null in the
     * other constructor.
     */
    public ProfileUpdateRequest(String id, String username, String password) {
        this.id = id;
        this.username = username;
        this.password = password;
    }
}
