/*
 * Receives the loaded user avatar and posts it as a one-chat notification, using the title chosen
 * by the user observer and reading the message, sound and vibration pattern from that observer.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class UserBitmapTarget extends ChatBindingAdapters.BitmapTarget {
    public final UserProfileObserver observer;
    public final String title;

    public UserBitmapTarget(UserProfileObserver observer, String title) {
        this.observer = observer;
        this.title = title;
    }

    @Override
    public void onBitmapLoaded(@NonNull Bitmap bitmap) {
        NotificationHelper.postNotificationFor(observer.notificationHelper, observer.message, true, bitmap, title, observer.uri, observer.vibratePattern);
    }
}
