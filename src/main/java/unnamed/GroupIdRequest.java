package unnamed;

/**
 * Body that creates a messaging group (POST im-server/groups); nothing in the app builds one yet.
 */
public class GroupIdRequest {
}
