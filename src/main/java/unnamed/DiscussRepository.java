/*
 * Keeps stored discussion groups in step with the server and exposes them as live query results.
 * Both methods build an ObjectBox query and wrap it in a LiveResource. Each passes a server call
 * plus a callback that writes the answer into DiscussProfile rows, and the live query then
 * reflects what was saved. loadDiscusses also updates stored groups that the server no longer
 * lists.
 */
package unnamed;

import androidx.core.util.Consumer;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import io.objectbox.android.ObjectBoxLiveData;
import io.objectbox.query.QueryBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
        // A null id is queried as the empty string so the query can still be built; the request
        // itself is skipped below.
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

    /**
     * The stored discussions (those whose name holds keyword, when given), live, refreshed from the
     * server's list of the user's groups: a group no longer listed is no longer the user's.
     */
    public LiveResource<List<DiscussProfile>> loadDiscusses(String keyword, Consumer<ApiResult<List<DiscussProfileDto>>> onResult) {
        QueryBuilder<DiscussProfile> builder = App.INSTANCE.getBoxStore().boxFor(DiscussProfile.class).query();
        if (keyword != null && !keyword.isEmpty()) {
            builder.contains(DiscussProfileEntityInfo.nameProperty, keyword);
        }
        LiveResource<List<DiscussProfile>> resource = new LiveResource<>(new ObjectBoxLiveData<>(builder.build()));
        return resource.refresh(App.INSTANCE.getApi().getGroups(), groups -> {
            // Holds the ids the server listed in this answer. A null answer leaves the set empty,
            // so every stored group is then treated as unlisted.
            Set<String> listed = new HashSet<>();
            if (groups != null) {
                for (DiscussProfileDto dto : groups) {
                    listed.add(dto.id);
                    DiscussProfile profile = DiscussProfile.findById(dto.id);
                    // A row is written only when updateFrom reports that it changed something.
                    if (profile.updateFrom(dto, false)) {
                        profile.save();
                    }
                }
            }
            // Walks every stored group, not only those matching keyword, so groups outside the
            // current filter are updated too.
            for (DiscussProfile profile : App.INSTANCE.getBoxStore().boxFor(DiscussProfile.class).getAll()) {
                // Saves only when updateFrom reports a change, so an unlisted group that is
                // already up to date is not written again.
                if (!listed.contains(profile.getId()) && profile.updateFrom(null, false)) {
                    profile.save();
                }
            }
        }, onResult);
    }
}
