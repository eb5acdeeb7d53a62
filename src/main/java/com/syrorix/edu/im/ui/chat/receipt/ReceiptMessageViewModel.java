/*
 * Supplies the header of the receipt screen: the message summary, its relative time, and the
 * sender's name and profile. loadMessage looks the message up in BadgeCounter by the id in the
 * arguments. It then gets the sender's profile as LiveData and, for discussion chats, the sender's
 * member profile too. bindLiveData ties these to the displayName and userProfile properties, so
 * the view refreshes when they arrive. Every getter returns null until loadMessage has set the
 * message or profiles.
 */
package com.syrorix.edu.im.ui.chat.receipt;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;

import cn.com.syrorix.edu.repository2.entity.DiscussMemberProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

import unnamed.UserRepository;
import unnamed.BadgeCounter;
import unnamed.App;
import unnamed.DiscussMemberRepository;
import unnamed.DateUtils;
import unnamed.ConstantTable;

public class ReceiptMessageViewModel extends ViewModelObservable {
    public LTMessage message;
    public LiveData<UserProfile> userProfile;
    public LiveData<DiscussMemberProfile> discussMemberProfile;

    public ReceiptMessageViewModel(@NonNull Application application) {
        super(application);
    }

    public String getSummary() {
        // Picture, voice, video, file and location messages map to fixed summary strings; any
        // other type shows the message content itself.
        return message != null ? (message.getType() == LTMType.PICTURE ? App.INSTANCE.getApplication().getString(R.string.lt_summary_picture) : (message.getType() == LTMType.VOICE ? App.INSTANCE.getApplication().getString(R.string.lt_summary_voice) : (message.getType() == LTMType.VIDEO ? App.INSTANCE.getApplication().getString(R.string.lt_summary_video) : (message.getType() == LTMType.FILE ? App.INSTANCE.getApplication().getString(R.string.lt_summary_file) : (message.getType() == LTMType.LOCATION ? App.INSTANCE.getApplication().getString(R.string.lt_summary_location): message.getContent()))))) : null;
    }

    public String getTimeText() {
        // Formats the message timestamp relative to now, using the application context.
        return message != null ? DateUtils.formatRelativeTime(App.INSTANCE.getApplication(), message.getTime()) : null;
    }

    public LTMessage getMessage() {
        return message;
    }

    @Bindable
    public String getDisplayName() {
        // A discussion member nickname takes priority over the general user display name; the
        // result is null when neither has a value yet.
        if (discussMemberProfile != null) {
            DiscussMemberProfile discussMemberProfile1 = discussMemberProfile.getValue();
            if (discussMemberProfile1 != null) {
                return discussMemberProfile1.getDisplayNick();
            }
        }
        if (userProfile != null) {
            UserProfile userProfile1 = userProfile.getValue();
            if (userProfile1 != null) {
                return userProfile1.getDisplayName();
            }
        }
        return null;
    }

    @Bindable
    public UserProfile getUserProfile() {
        return userProfile != null ? userProfile.getValue() : null;
    }

    public void loadMessage(Bundle arguments) {
        if (arguments != null) {
            long messageId = arguments.getLong("extra_id");
            // The message must be known to BadgeCounter, because the lines below use it without a
            // null check.
            message = BadgeCounter.getInstance().getMessage(messageId);
            userProfile = App.INSTANCE.getRepository(UserRepository.class).fetchUser(message.getSenderId(), null).data;
            if (message.getChatType() == LTChatType.DISCUSS) {
                discussMemberProfile = App.INSTANCE.getRepository(DiscussMemberRepository.class).getMember(new DiscussMemberRepository.Key(message.getChatId(), message.getSenderId()).toString(), null).data;
                // The member profile fires only displayName, since getDisplayName reads it first.
                bindLiveData(discussMemberProfile, ConstantTable.displayName);
            }
            // Changes to userProfile fire the displayName and userProfile notifications.
            bindLiveData(userProfile, ConstantTable.displayName, ConstantTable.userProfile);
        }
    }
}
