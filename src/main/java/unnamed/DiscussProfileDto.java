/*
 * A plain data carrier for a group as received. Only memberPhotos and mine have getters; the other
 * fields are read directly.
 */
package unnamed;

/**
 * A discussion group as the IM server sends it. type is a DiscussType name; memberPhotos joins the
 * members' photo urls for the group avatar.
 */
public class DiscussProfileDto {
    public String id;
    public String name;
    public String classId;
    public String ownerId;
    public String type;
    public long version;
    public boolean mine;
    public String memberPhotos;

    public String getMemberPhotos() {
        return memberPhotos;
    }

    public boolean isMine() {
        return mine;
    }
}
