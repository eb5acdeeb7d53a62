/*
 * Holds the user id and the photo url in two public fields, both set by the single constructor.
 */
package unnamed;

/**
 * Body of a guardian face-photo update (PUT edu-server/guardians/photo). The photo is the url the
 * file server returned; the schools then audit it (see AuditStatus).
 */
public class PhotoUpdateRequest {
    public String userId;
    public String photo;

    public PhotoUpdateRequest(String userId, String photo) {
        this.userId = userId;
        this.photo = photo;
    }
}
