/*
 * Holds the two ids the read call needs; both are set once in the constructor.
 */
package unnamed;

/**
 * Body of POST oa-server/notices/read: the user has read the notice.
 */
public class MarkReadRequest {
    public final String noticeId;
    public final String userId;

    public MarkReadRequest(String noticeId, String userId) {
        this.noticeId = noticeId;
        this.userId = userId;
    }
}
