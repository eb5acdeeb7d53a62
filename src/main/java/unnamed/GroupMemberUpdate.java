package unnamed;

/**
 * Body that changes a member of a messaging group (PUT im-server/groups/{groupId}/members); nothing builds one yet.
 */
public class GroupMemberUpdate {
}
