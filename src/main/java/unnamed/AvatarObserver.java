/*
 * Waits for the first group avatar URL, then starts loading it into a bitmap target that posts the
 * notification. The placeholder resource and the chosen title travel with it.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class AvatarObserver implements Observer<String> {
    public final DiscussProfileObserver observer;
    public final LiveData<String> avatar;
    public final int defaultAvatar;
    public final String title;

    public AvatarObserver(DiscussProfileObserver observer, LiveData<String> avatar, int defaultAvatar, String title) {
        this.observer = observer;
        this.avatar = avatar;
        this.defaultAvatar = defaultAvatar;
        this.title = title;
    }

    @Override
    public void onChanged(@Nullable String s) {
        // Removing itself first makes the observeForever registration one-shot. Only the first
        // emitted URL, even a null one, starts a load and a notification.
        avatar.removeObserver(this);
        ChatBindingAdapters.loadAvatar(defaultAvatar, s, new AvatarBitmapTarget(this));
    }
}
