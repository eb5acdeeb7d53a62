/*
 * Receives the loaded group avatar bitmap and posts it as a one-chat notification. The title comes
 * from the avatar observer, and the message, sound and vibration pattern come from the group
 * profile observer behind it.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class AvatarBitmapTarget extends ChatBindingAdapters.BitmapTarget {
    public final AvatarObserver avatarObserver;

    public AvatarBitmapTarget(AvatarObserver avatarObserver) {
        this.avatarObserver = avatarObserver;
    }

    @Override
    public void onBitmapLoaded(@NonNull Bitmap bitmap) {
        DiscussProfileObserver observer = avatarObserver.observer;
        NotificationHelper.postNotificationFor(observer.notificationHelper, observer.message, true, bitmap, avatarObserver.title, observer.uri, observer.vibratePattern);
    }
}
