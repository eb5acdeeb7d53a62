/*
 * Backs the info screen of a discussion, and setDiscussId must be called first. That call takes
 * the discussion's LiveData from the repository and starts fetching members. The bindable getters
 * read the name and kind from that LiveData and the count from members. Fetched rosters are
 * wrapped as Member rows, and clicking a member opens UserInfoActivity with that member's id and
 * the discussion id. Member changes are announced with ConstantTable._all, which refreshes every
 * bound property at once.
 */
package com.syrorix.edu.im.ui.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.parent.BR;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.App;
import unnamed.ClassRoster;
import unnamed.ConstantTable;
import unnamed.DiscussRepository;
import unnamed.ListChange;
import unnamed.OnItemClickListener;

/**
 * The info screen of a discussion: its name and kind, and its members (from the IM server); a
 * member opens that user's profile as seen in the discussion.
 */
public class DiscussProfileViewModel extends ViewModelObservable implements OnItemClickListener {
    public String discussId;
    public LiveData<DiscussProfile> discussLive;
    /**
     * Refilled on each successful fetch; the list on screen is a copy taken in getMemberList.
     */
    public final List<Member> members = new ArrayList<>();

    public DiscussProfileViewModel(@NonNull Application application) {
        super(application);
    }

    /** One member as the list shows it. */
    public static class Member {
        public final ClassRoster roster;

        public Member(ClassRoster roster) {
            this.roster = roster;
        }

        public String getName() {
            // The nickname wins when set; otherwise the roster name is shown.
            return roster.nickName != null ? roster.nickName : roster.name;
        }

        public String getAvatar() {
            return roster.avatar;
        }
    }

    public void setDiscussId(String discussId) {
        this.discussId = discussId;
        // The second argument is passed as null, and only the data of the returned result is kept.
        discussLive = App.INSTANCE.getRepository(DiscussRepository.class).getDiscuss(discussId, null).data;
        bindLiveData(discussLive, ConstantTable._all);
        loadMembers();
    }

    /** Fetches the members from the server. */
    public void loadMembers() {
        // Without an id there is nothing to fetch, so a call made before setDiscussId does
        // nothing.
        if (discussId == null) {
            return;
        }
        App.INSTANCE.getApi().getGroupMembers(discussId).enqueue(new ICallback<List<ClassRoster>>() {
            @Override
            public void onCallback(ApiResult<List<ClassRoster>> result) {
                // The old list is cleared only when new data has arrived, so a failed fetch keeps
                // the members already shown.
                if (result.isSuccess() && result.getData() != null) {
                    members.clear();
                    for (ClassRoster roster : result.getData()) {
                        members.add(new Member(roster));
                    }
                    notifyPropertyChanged(ConstantTable._all);
                } else if (!result.isLoading()) {
                    result.showError(getApplication());
                }
            }
        });
    }

    @Bindable
    public String getName() {
        DiscussProfile profile = discussLive != null ? discussLive.getValue() : null;
        // Returns an empty string until the LiveData holds a profile, so the binding never gets
        // null.
        return profile != null ? profile.getName() : "";
    }

    @Bindable
    public String getTypeLabel() {
        DiscussProfile profile = discussLive != null ? discussLive.getValue() : null;
        return profile != null && profile.getDiscussType() != null ? profile.getDiscussType().getLabel(getApplication()) : "";
    }

    @Bindable
    public String getMemberCountText() {
        // Built from members.size(), so the text changes after each successful fetch.
        return getApplication().getString(R.string.discuss_member_count, members.size());
    }

    /** The members as the bound list shows them. */
    public ListChange getMemberList() {
        // Copies members so that later fetches don't change the list the adapter already holds.
        // This view model is passed in as the click listener.
        return new ListChange(new ArrayList<>(members), R.layout.list_item_discuss_member, BR.discussMemberItemVM, null, this, null, null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position outside the list, such as one left over from before a refresh, is ignored.
        if (position >= 0 && position < members.size()) {
            UserInfoActivity.start(view.getContext(), members.get(position).roster.id, discussId);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
