/*
 * Builds a live view of one stored discussion member and starts a refresh from the server.
 * getMember parses the key into a discussion id and a user id. It then queries
 * DiscussMemberProfile rows matching both ids, with the user matched through the linked user
 * profile, and wraps the first match in a LiveResource. When both ids are present, it fetches the
 * member and writes the roster back through findOrCreate and updateFrom.
 */
package unnamed;

import androidx.core.util.Consumer;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;

import io.objectbox.query.QueryBuilder;

/**
 * Members of discussion groups, kept as DiscussMemberProfile in ObjectBox and refreshed from the IM
 * server's class roster.
 */
public class DiscussMemberRepository {

    public DiscussMemberRepository() {
    }

    /**
     * The stored member named by key (a Key's text), live, refreshed from the server's roster.
     */
    public LiveResource<DiscussMemberProfile> getMember(String key, Consumer<ApiResult<ClassRoster>> onResult) {
        Key member = Key.parse(key);
        QueryBuilder<DiscussMemberProfile> builder = App.INSTANCE.getBoxStore().boxFor(DiscussMemberProfile.class).query();
        builder.equal(DiscussMemberProfileInfo.discussIdProperty, member.discussId);
        builder.link(DiscussMemberProfileInfo.userProfileRelation).equal(UserProfileProperties.ID, member.userId);
        // A key missing either id skips the request. For example, "d1" gives discussId "d1" and
        // userId "", so the state is completed at once and only the stored query result is served.
        boolean named = !member.discussId.isEmpty() && !member.userId.isEmpty();
        LiveResource<DiscussMemberProfile> resource = new LiveResource<>(LiveResource.firstOf(builder.build()));
        if (!named) {
            resource.state.setValue(LoadState.completed());
            return resource;
        }
        return resource.refresh(App.INSTANCE.getApi().getGroupMember(member.discussId, member.userId), roster -> {
            // A null roster leaves the stored member unchanged.
            if (roster != null) {
                DiscussMemberProfile.findOrCreate(member.discussId, member.userId).updateFrom(roster, true);
            }
        }, onResult);
    }

    /**
     * Names one member: a discussion and a user in it.
     */
    public static class Key {
        public final String discussId;
        public final String userId;

        public Key(String discussId, String userId) {
            // Nulls become empty strings, so queries and toString never meet null; a key with
            // neither id prints as "/".
            this.discussId = discussId != null ? discussId : "";
            this.userId = userId != null ? userId : "";
        }

        /**
         * Reads the text of toString back. The ids are path segments of the server's urls, so
         * neither holds the '/' that joins them.
         */
        public static Key parse(String key) {
            // Splits at the first slash, so "d1/u2" gives "d1" and "u2". Text without a slash
            // becomes the whole discussion id, and a null key gives two empty ids.
            int slash = key != null ? key.indexOf('/') : -1;
            if (slash < 0) {
                return new Key(key, null);
            }
            return new Key(key.substring(0, slash), key.substring(slash + 1));
        }

        @Override
        public String toString() {
            return discussId + "/" + userId;
        }
    }
}
