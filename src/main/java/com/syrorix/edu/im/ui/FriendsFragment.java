/*
 * Shows the user's friends in a multiple-choice list and turns the ticked ones into a new
 * discussion. onCreateContentView builds the list and a create button in code and starts
 * loadFriends. loadFriends fills two parallel lists, friends with the models and the names given
 * to the adapter, so row i always stands for friends.get(i). createDiscuss reads the ticked rows
 * back through that index and adds the chat's user from the arguments. On success it opens the new
 * discussion's chat and closes the activity.
 */
package com.syrorix.edu.im.ui;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.im.chat.LTChatType;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallTask;
import unnamed.ApiResult;
import unnamed.App;
import unnamed.BaseModel;
import unnamed.GroupIdRequest;

/**
 * The user's friends to pick from. In DISCUSS_CREATE mode the picked friends, with the user of
 * the chat it was opened from ("extra_user_id"), become a new discussion, which then opens.
 */
public class FriendsFragment extends ImBaseFragment {
    public enum Mode {
        DISCUSS_CREATE
    }

    public final List<BaseModel> friends = new ArrayList<>();
    public ListView listView;

    /**
     * Packs the arguments: the discussion id under extra_id, the mode under extra_mode and the
     * chat's user under extra_user_id; null ids are stored as null.
     */
    public static Bundle createArgs(@Nullable String discussId, Mode mode, @Nullable String userId) {
        Bundle args = new Bundle();
        args.putString("extra_id", discussId);
        args.putSerializable("extra_mode", mode);
        args.putString("extra_user_id", userId);
        return args;
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(inflater.getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // A height of 0 with weight 1 lets the list take all the space the button leaves.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button create = new Button(inflater.getContext());
        create.setText(R.string.discuss_create);
        create.setOnClickListener(v -> createDiscuss());
        root.addView(create, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Loading starts while the view is built, but the adapter is set only when the reply
        // arrives, so the list is empty until then.
        loadFriends();
        return root;
    }

    /** The friends, other than the user of the chat (already a member), as stored profiles show them. */
    public void loadFriends() {
        String userId = getArguments() != null ? getArguments().getString("extra_user_id") : null;
        App.INSTANCE.getApi().getFriends().enqueue(new ICallback<List<BaseModel>>() {
            @Override
            public void onCallback(ApiResult<List<BaseModel>> result) {
                // A failed call, missing data or a detached fragment (no context) leaves the list
                // as it was.
                if (!result.isSuccess() || result.getData() == null || getContext() == null) {
                    return;
                }
                friends.clear();
                List<String> names = new ArrayList<>();
                for (BaseModel friend : result.getData()) {
                    // The chat's user is skipped because createDiscuss adds that user anyway;
                    // friends without an id are skipped too.
                    if (friend.id == null || friend.id.equals(userId)) {
                        continue;
                    }
                    UserProfile profile = UserProfile.findOrCreate(friend.id);
                    // The stored profile is updated from the reply and saved only when updateFrom
                    // reports a change; its display name labels the row.
                    if (profile.updateFrom(friend, false)) {
                        profile.save();
                    }
                    friends.add(friend);
                    names.add(profile.getDisplayName());
                }
                listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
            }
        });
    }

    /** Creates the discussion of the picked friends and the chat's user, then opens its chat. */
    public void createDiscuss() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        GroupIdRequest request = new GroupIdRequest();
        String userId = getArguments() != null ? getArguments().getString("extra_user_id") : null;
        if (userId != null) {
            request.memberIds.add(userId);
        }
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < friends.size(); i++) {
            // Example: with friends a, b and c and rows 0 and 2 ticked, memberIds becomes the
            // chat's user, a, c.
            if (checked != null && checked.get(i)) {
                request.memberIds.add(friends.get(i).id);
            }
        }
        // Only an empty list stops here; when the chat's user is present, the request is sent even
        // with no friend ticked.
        if (request.memberIds.isEmpty()) {
            return;
        }
        new ApiCallTask<Long>(activity) {
            @Override
            public boolean onResult(ApiResult<Long> result) {
                if (result.isSuccess() && result.getData() != null) {
                    // The reply's Long is the new group's id, which is opened as a discussion
                    // chat.
                    ChatActivity.startChat(activity, String.valueOf(result.getData()), LTChatType.DISCUSS);
                    activity.finish();
                }
                return false;
            }
        }.executeByCall(App.INSTANCE.getApi().createGroup(request));
    }
}
