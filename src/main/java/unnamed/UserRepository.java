/*
 * Builds a live view of one stored UserProfile and, in the same step, starts refreshing it from
 * the IM server's account call.
 */
package unnamed;

import androidx.core.util.Consumer;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import io.objectbox.query.QueryBuilder;

/**
 * Users of the IM side, kept as UserProfile in ObjectBox and refreshed from the IM server.
 */
public class UserRepository {

    public UserRepository() {
    }

    /**
     * The stored profile of userId, live, refreshed from the server's account. An answer without a
     * user marks the stored profile as a deleted account.
     */
    public LiveResource<UserProfile> fetchUser(String userId, Consumer<ApiResult<BaseModel>> onResult) {
        QueryBuilder<UserProfile> builder = App.INSTANCE.getBoxStore().boxFor(UserProfile.class).query();
        // A null id queries with an empty id instead, so the query is still built and the returned
        // resource is valid; the null case then stops before any network call.
        builder.equal(UserProfileProperties.ID, userId != null ? userId : "");
        LiveResource<UserProfile> resource = new LiveResource<>(LiveResource.firstOf(builder.build()));
        // With no id there is nothing to fetch, so the state is marked completed at once and the
        // resource only reflects the local query.
        if (userId == null) {
            resource.state.setValue(LoadState.completed());
            return resource;
        }
        return resource.refresh(App.INSTANCE.getApi().getAccount(userId), model -> {
            // findOrCreate gives a profile for this id whether or not one was stored; save runs
            // only when updateFrom reports a change, so an unchanged answer writes nothing.
            UserProfile profile = UserProfile.findOrCreate(userId);
            if (profile.updateFrom(model, false)) {
                profile.save();
            }
        }, onResult);
    }
}
