/*
 * Reacts once to a group profile lookup by choosing a notification title, then chains to an avatar
 * observer whose bitmap target finally posts. The message, sound uri and vibration pattern are
 * held here and read later by that target.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.edu.im.R;
import com.syrorix.im.entity.LTMessage;

public class DiscussProfileObserver implements Observer<DiscussProfile> {
    public final NotificationHelper notificationHelper;
    public final LiveData<DiscussProfile> data;
    public final LTMessage message;
    public final Uri uri;
    public final long[] vibratePattern;

    public DiscussProfileObserver(NotificationHelper helper, LiveData<DiscussProfile> data, LTMessage messages, Uri uri, long[] vibratePattern) {
        this.notificationHelper = helper;
        this.data = data;
        this.message = messages;
        this.uri = uri;
        this.vibratePattern = vibratePattern;
    }

    @Override
    public void onChanged(@Nullable DiscussProfile discussProfile) {
        // Removing itself before any work makes the observeForever registration from the
        // notification helper one-shot, so later profile updates post nothing.
        data.removeObserver(this);
        String title = discussProfile == null ? null : discussProfile.getName();

        // The title falls back from group name to sender name to the generic reminder string, so
        // even a null profile yields a title.
        if (TextUtils.isEmpty(title) ) {
            title = message.getSenderName();
        }
        if (TextUtils.isEmpty(title)) {
            title = App.INSTANCE.getApplication().getString(R.string.im_message_reminding);
        }
        // The placeholder is picked from the possibly null profile and passed on for the avatar
        // load.
        int defaultAvatar = AvatarPlaceholders.ofDiscuss(discussProfile);

        LiveData<String> avatar = AvatarGenerator.create(discussProfile, null).getAvatar();
        // When no avatar LiveData is returned, nothing is posted for this message.
        if (avatar != null) {
            avatar.observeForever(new AvatarObserver(this, avatar, defaultAvatar, title));
        }
    }
}
