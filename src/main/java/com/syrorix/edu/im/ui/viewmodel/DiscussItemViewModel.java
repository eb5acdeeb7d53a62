/*
 * Turns one discussion-group profile into a list row. It builds the row title, marking the search
 * text in red when a search is active, and handles clicks by the list mode: it opens the group
 * chat in DEFAULT mode and shares into the group in SEND_TO mode. The tag string is exposed
 * through Taggable.
 */
package com.syrorix.edu.im.ui.viewmodel;

import androidx.fragment.app.FragmentActivity;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.DiscussFragment;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.share.ShareActivity;
import com.syrorix.im.chat.LTChatType;

import unnamed.App;
import unnamed.DensityUtil;
import unnamed.Taggable;

public class DiscussItemViewModel extends ViewModelObservable implements Taggable {
    public final DiscussFragment.ListMode mode;
    public final CharSequence title;
    public DiscussProfile profile;
    public String tag;

    /**
     * The title is computed once here, so replacing profile later leaves the displayed title
     * unchanged.
     */
    public DiscussItemViewModel(DiscussProfile profile, DiscussFragment.ListMode mode, String searchContent) {
        super(App.INSTANCE.getApplication());
        this.profile = profile;
        this.mode = mode;
        // With a search term, the title is a highlighted CharSequence built from the profile name;
        // without one, it is the plain name.
        if (searchContent != null) {
            // highlight the search text inside the name
            title = DensityUtil.highlight(getApplication(),
                    R.color.colorRed,
                    profile.getName(), searchContent);
        } else {
            title = profile.getName();
        }
    }

    public DiscussProfile getProfile() {
        return profile;
    }

    public String getProfileId() {
        return profile.getId();
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * DEFAULT opens a discussion chat for this profile id. SEND_TO shares into this group only
     * when a FragmentActivity is available. Any other mode ignores the click.
     */
    public void onItemClick() {
        if (mode == DiscussFragment.ListMode.DEFAULT) {
            ChatActivity.startChat(getActivity(),
                    getProfileId(),
                    LTChatType.DISCUSS);
        } else if (mode == DiscussFragment.ListMode.SEND_TO) {
            FragmentActivity activity = (FragmentActivity) getActivity();
            if (activity != null) {
                ShareActivity.sendTo(activity, profile.getId(), LTChatType.DISCUSS);
            }
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the string set through setTag, or null if none was set.
     */
    @Override
    public Object getTag() {
        return tag;
    }
}
