/*
 * Request body listing member ids for a new group; the list starts empty, never null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Body that creates a messaging group (POST im-server/groups): the members besides the user who
 * creates it. The server answers with the new group's id.
 */
public class GroupIdRequest {
    public List<String> memberIds = new ArrayList<>();
}
