package unnamed;

/**
 * Body that changes a messaging group (PUT im-server/groups); nothing in the app builds one yet.
 */
public class GroupRequest {
}
