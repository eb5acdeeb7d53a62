/*
 * Reacts once to a user profile lookup by choosing a title, then loads the user's photo into a
 * bitmap target that posts the notification. The message, sound uri and vibration pattern are kept
 * here for that target to read.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.edu.im.R;
import com.syrorix.im.entity.LTMessage;

public class UserProfileObserver implements Observer<UserProfile> {
    public final NotificationHelper notificationHelper;
    public final LiveData<UserProfile> userData;
    public final LTMessage message;
    public final Uri uri;
    public final long[] vibratePattern;

    public UserProfileObserver(NotificationHelper notificationHelper, LiveData<UserProfile> userData, LTMessage message, Uri uri, long[] vibratePattern) {
        this.notificationHelper = notificationHelper;
        this.userData = userData;
        this.message = message;
        this.uri = uri;
        this.vibratePattern = vibratePattern;
    }

    @Override
    public void onChanged(@Nullable UserProfile userProfile) {
        // Removing itself first makes the observeForever registration from the notification helper
        // one-shot, so later profile updates post nothing.
        userData.removeObserver(this);
        String title = userProfile == null ? null : userProfile.getDisplayName();
        // The title falls back from display name to sender name to the generic reminder string, so
        // even a null profile gets a title.
        if (TextUtils.isEmpty(title)) {
            title = message.getSenderName();
        }
        if (TextUtils.isEmpty(title)) {
            title = App.INSTANCE.getApplication().getString(R.string.im_message_reminding);
        }

        // Unlike the group path, the load starts at once with the photo URL, which is null for a
        // null profile. The placeholder comes from the same possibly null profile.
        ChatBindingAdapters.loadAvatar(AvatarPlaceholders.ofUser(userProfile), userProfile == null ? null : userProfile.getPhotoUrl(), new UserBitmapTarget(this, title));
    }
}
