package unnamed;

import androidx.core.util.Consumer;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import io.objectbox.query.QueryBuilder;

/**
 * Discussion groups, kept as DiscussProfile in ObjectBox and refreshed from the IM server.
 */
public class DiscussRepository {

    public DiscussRepository() {
    }

    /**
     * The stored discussion discussId, live, refreshed from the server's group. An answer without a
     * group means this user is no longer in it.
     */
    public LiveResource<DiscussProfile> getDiscuss(String discussId, Consumer<ApiResult<DiscussProfileDto>> onResult) {
        QueryBuilder<DiscussProfile> builder = App.INSTANCE.getBoxStore().boxFor(DiscussProfile.class).query();
        builder.equal(DiscussProfileEntityInfo.idProperty, discussId != null ? discussId : "");
        LiveResource<DiscussProfile> resource = new LiveResource<>(LiveResource.firstOf(builder.build()));
        if (discussId == null) {
            resource.state.setValue(LoadState.completed());
            return resource;
        }
        return resource.refresh(App.INSTANCE.getApi().getGroup(discussId), dto -> {
            DiscussProfile profile = DiscussProfile.findById(discussId);
            // updateFrom saves a changed group itself, but not a dropped one.
            if (profile.updateFrom(dto, true) && dto == null) {
                profile.save();
            }
        }, onResult);
    }
}
